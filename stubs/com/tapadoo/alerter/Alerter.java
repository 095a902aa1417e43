// Stand-in for the alert banner library, which no reachable registry serves: show() puts the title
// and text in a banner at the top of the activity's content.
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Alerter {

    private final Activity activity;
    private final TextView banner;
    private CharSequence title = "";
    private CharSequence text = "";

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new TextView(activity);
        banner.setTextColor(0xFFFFFFFF);
        banner.setPadding(32, 32, 32, 32);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        banner.setBackgroundColor(activity.getResources().getColor(colorRes));
        return this;
    }

    public void show() {
        banner.setText(title + "\n" + text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner stays for good and each show() adds another, unlike Alerter, whose alert
        // hides itself after a few seconds.
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }
}
