package com.cs.fifteenauguststatus2018.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a full-screen ad between screens, when one is loaded, and runs the next step once it is
 * closed; without an ad the next step runs at once and an ad is loaded for the next time.
 */
public class loadads {

    private static loadads instance;
    private InterstitialAd interstitialAd;

    public interface MyCallback {
        void callbackCall();
    }

    public static loadads getInstance() {
        if (instance == null) {
            instance = new loadads();
        }
        return instance;
    }

    public void loadInterstitialAds(Activity activity, final MyCallback callback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd = null;
                    callback.callbackCall();
                }
            });
            interstitialAd.show();
        } else {
            callback.callbackCall();
            interstitialAd = new InterstitialAd(activity.getApplicationContext());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void destroy(Context context) {
        interstitialAd = null;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
