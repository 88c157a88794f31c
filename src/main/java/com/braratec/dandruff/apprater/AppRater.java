package com.braratec.dandruff.apprater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.braratec.dandruff.R;

/**
 * Asks the user to rate the app on the store.
 */
public class AppRater {

    /**
     * Shows the rate dialog and sets Constant.rater. Its only caller passes no editor, and none is
     * used.
     */
    public static void showRateAlertDialog(final Activity activity, SharedPreferences.Editor editor) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + activity.getString(R.string.app_name))
                .setMessage("If you find this app useful, please take a moment to rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // No app handles the market: scheme.
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
        Constant.rater = true;
    }
}
