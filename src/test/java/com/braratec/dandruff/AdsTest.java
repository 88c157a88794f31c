/*
 * Checks the daily click counters that an app start keeps in preferences, how often taps on the
 * list bring up an interstitial, and how addAdsData merges server settings into the static fields
 * of AdsUtils.
 */
package com.braratec.dandruff;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.braratec.dandruff.ads.AdsUtils;
import com.braratec.dandruff.ads.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads bookkeeping, and the interstitials of the list. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aStartOnANewDayResetsTheClickCountersAndTheSameDayKeepsThem() throws Exception {
        String today = PrefUtils.getCurrentDate("dd MM yyyy");
        // A stored date long past makes the first launch treat today as a new day.
        PrefUtils.setPref(context, "sCURRENT_DATE", "01 01 2000");
        PrefUtils.setPref(context, "sTODAYS_CLICK", "7");
        PrefUtils.setPref(context, "sBANNER_TODAYS_CLICK", "4");
        AppStarter.launch();
        assertEquals("0", PrefUtils.getPref(context, "sTODAYS_CLICK", null));
        assertEquals("0", PrefUtils.getPref(context, "sBANNER_TODAYS_CLICK", null));
        assertEquals(today, PrefUtils.getPref(context, "sCURRENT_DATE", null));

        // The second launch falls on the same day, so the counter must survive unchanged.
        PrefUtils.setPref(context, "sTODAYS_CLICK", "5");
        AppStarter.launch();
        assertEquals("5", PrefUtils.getPref(context, "sTODAYS_CLICK", null));
    }

    @Test
    public void everyThirdOpeningShowsAnInterstitial() throws Exception {
        Activity list = AppStarter.launch();
        ViewGroup card = (ViewGroup) ScreensTest.cards(list).getChildAt(0);
        // Holds the running interstitial count after each tap. With StartApp_click_count at its
        // default "3", only taps 3 and 6 raise it, giving [0, 0, 1, 1, 1, 2].
        long[] shown = new long[6];
        for (int i = 0; i < 6; i++) {
            card.findViewById(R.id.LinThumb).performClick();
            shown[i] = ScreensTest.interstitialsShown();
        }
        assertEquals("[0, 0, 1, 1, 1, 2]", java.util.Arrays.toString(shown));
    }

    @Test
    public void addAdsDataReadsTheSettingsItIsGivenAndKeepsTheOthers() throws Exception {
        try {
            AdsUtils.addAdsData("{\"StartApp_ad_id\": \"205\", \"StartApp_click_count\": \"5\"}");
            assertEquals("205", AdsUtils.StartApp_ad_id);
            assertEquals("5", AdsUtils.StartApp_click_count);
            AdsUtils.addAdsData("{\"StartApp_ad_id\": \"206\"}");
            assertEquals("206", AdsUtils.StartApp_ad_id);
            assertEquals("5", AdsUtils.StartApp_click_count);
        } finally {
            // The fields are static and live for the whole JVM, so they are restored even when an
            // assertion fails. Otherwise later tests would see "206" and "5".
            AdsUtils.StartApp_ad_id = "";
            AdsUtils.StartApp_click_count = "3";
        }
    }
}
