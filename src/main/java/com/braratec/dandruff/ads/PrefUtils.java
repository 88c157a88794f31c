/*
 * Keeps string settings in a private preferences file named after the app's package, and formats
 * today's date with the US locale so the text does not vary with the device language. setPref uses
 * apply, which queues the disk write but lets getPref see the new value at once.
 */
package com.braratec.dandruff.ads;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String settings in the app's shared preferences, and today's date as text.
 */
public class PrefUtils {

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setPref(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
