// Stand-in for the ad SDK's listener, which no reachable registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
