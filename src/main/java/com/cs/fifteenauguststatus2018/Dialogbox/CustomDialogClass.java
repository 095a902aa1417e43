/*
 * A dialog built from dialog_share whose Share and Close buttons share one onClick, and which
 * reports the choice as an int to the listener given at construction.
 */
package com.cs.fifteenauguststatus2018.Dialogbox;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.cs.fifteenauguststatus2018.R;

/**
 * Asks what to do with a saved video: Share reports 1, Close reports 0; either closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onDialogImageRunClick(int position);
    }

    public CustomDialogClass(Activity activity, OnDialogClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so it is already closed when the share
        // chooser starts. Any view other than btn_share reports 0.
        dismiss();
        listener.onDialogImageRunClick(v.getId() == R.id.btn_share ? 1 : 0);
    }
}
