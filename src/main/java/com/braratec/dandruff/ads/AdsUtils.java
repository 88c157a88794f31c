package com.braratec.dandruff.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad settings, and the StartApp interstitial and banner calls that the screens share.
 */
public class AdsUtils {

    /** The ads server is not part of this project: this points at this machine. */
    public static String adsURL = "http://localhost/ads";
    public static String StartApp_ad_id = "";
    /** An interstitial shows on every StartApp_click_count-th remedy opened from the list. */
    public static String StartApp_click_count = "3";

    private static StartAppAd startAppAd;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads the ad settings out of the server's JSON response; a setting that it leaves out keeps
     * its value.
     */
    public static void addAdsData(String response) throws JSONException {
        JSONObject data = new JSONObject(response);
        StartApp_ad_id = data.optString("StartApp_ad_id", StartApp_ad_id);
        StartApp_click_count = data.optString("StartApp_click_count", StartApp_click_count);
    }

    public static void loadStartAppInterstitialAds(Context context) {
        startAppAd = new StartAppAd(context);
        startAppAd.loadAd();
    }

    public static void showStartAppInterstitial(Activity activity) {
        if (startAppAd != null) {
            startAppAd.showAd();
        }
    }

    public static void loadStartAppBannerAds(Context context, RelativeLayout container) {
        container.removeAllViews();
        container.addView(new Banner(context), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
}
