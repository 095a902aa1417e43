// Stand-in for the ad SDK's banner view, which no reachable registry serves. The ad service is not
// rebuilt: the banner keeps its place in the layout and never has an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
