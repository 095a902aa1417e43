package com.cs.fifteenauguststatus2018.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Reached from the home screen's exit prompt, after the home screen has finished: it closes the
 * app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
