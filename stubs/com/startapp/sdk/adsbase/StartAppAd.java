// Stand-in for the StartApp ad SDK, which no registry serves: it only logs the interstitials that
// it is asked to load and show, with no network.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        Log.i("StartApp", "splash disabled");
    }

    public static void disableAutoInterstitial() {
        Log.i("StartApp", "auto interstitial disabled");
    }

    public void loadAd() {
        Log.i("StartApp", "load interstitial");
    }

    public void showAd() {
        Log.i("StartApp", "show interstitial");
    }
}
