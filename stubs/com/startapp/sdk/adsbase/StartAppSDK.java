// Stand-in for the StartApp ad SDK, which no registry serves: it only logs, with no network.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId) {
        init(context, appId, true);
    }

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }

    public static void setTestAdsEnabled(boolean enabled) {
        Log.i("StartApp", "test ads " + enabled);
    }
}
