/*
 * Drives the list, remedy page and disclaimer screens under Robolectric, starting each test from a
 * fresh launch in @Before. Taps use performClick. Robolectric records the activities the app asks
 * to start instead of launching them, and the helpers pop the next recorded intent and build that
 * screen by hand. Interstitials are counted through the "StartApp" log lines the ad calls write.
 * Tests that depend on the static Constant.rater set it themselves.
 */
package com.braratec.dandruff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.braratec.dandruff.activity.DisclaimerActivity;
import com.braratec.dandruff.activity.RemediesDeatilscreentActivity;
import com.braratec.dandruff.apprater.Constant;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The three screens, started from the launcher entry as a user starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private Activity list;

    @Before
    public void start() throws Exception {
        list = AppStarter.launch();
    }

    /**
     * The RecyclerView's children are its laid-out cards, so child i is the card at position i
     * only while nothing has scrolled.
     */
    static ViewGroup cards(Activity list) {
        return list.findViewById(R.id.ColorRecyclerView);
    }

    static String name(ViewGroup card) {
        return ((TextView) card.findViewById(R.id.TxtName)).getText().toString();
    }

    /** Taps the card's LinThumb view and starts the activity that the tap asked for. */
    static Activity open(Activity from, ViewGroup card) {
        // getNextStartedActivity removes the intent it returns, so each call takes the intent of
        // its own tap. The class built is fixed, whatever the intent names.
        card.findViewById(R.id.LinThumb).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(RemediesDeatilscreentActivity.class, intent).setup().get();
    }

    static long interstitialsShown() {
        // Counts every "show interstitial" line logged under the StartApp tag so far, giving a
        // running total rather than a per-call change.
        return ShadowLog.getLogsForTag("StartApp").stream().filter(log -> log.msg.equals("show interstitial")).count();
    }

    static boolean hasBanner(Activity screen) {
        // loadStartAppBannerAds clears the container before adding its Banner, so a loaded banner
        // is child 0.
        return ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildAt(0) instanceof Banner;
    }

    @Test
    public void listShowsEachListedRemedyWithItsOwnThumbnail() {
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertTrue(toolbar.getNavigationIcon() != null);
        // Runs the main looper's pending tasks, so the toolbar menu counted next has been filled
        // in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, toolbar.getMenu().size());
        assertTrue(hasBanner(list));
        ViewGroup cards = cards(list);
        assertEquals(37, cards.getChildCount());
        assertEquals("Neem And Olive Oil", name((ViewGroup) cards.getChildAt(0)));
        assertEquals("Olive Oil", name((ViewGroup) cards.getChildAt(15)));
        assertEquals("Amla Paste", name((ViewGroup) cards.getChildAt(36)));
        // Starts at 0, which is transparent black, so the first thumbnail's pixel at (32, 32) must
        // not be that colour. Each later pixel must differ from its neighbour's, which catches
        // cards that all show one image. Every bitmap must be at least 33 pixels on each side.
        int previous = 0;
        for (int i = 0; i < cards.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) cards.getChildAt(i);
            // None of these four remedies may appear in the list.
            assertFalse(name(card).matches("Aspirin|Egg Yolks|Egg Oil|Fish Oil"));
            BitmapDrawable thumb = (BitmapDrawable) ((ImageView) card.findViewById(R.id.ImgThumb)).getDrawable();
            int colour = thumb.getBitmap().getPixel(32, 32);
            assertNotEquals(previous, colour);
            previous = colour;
        }
    }

    @Test
    public void tappingACardOpensItsRemedyPage() {
        ((ViewGroup) cards(list).getChildAt(15)).findViewById(R.id.LinThumb).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RemediesDeatilscreentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Olive Oil", intent.getStringExtra("CategoryName"));
        // Pos need not match the card's position: card 15 carries "18".
        assertEquals("18", intent.getStringExtra("Pos"));
    }

    @Test
    public void everyListedRemedyLoadsItsOwnPage() {
        ViewGroup cards = cards(list);
        for (int i = 0; i < cards.getChildCount(); i++) {
            Activity page = open(list, (ViewGroup) cards.getChildAt(i));
            WebView webView = page.findViewById(R.id.webView);
            // The page must have loaded HTML through loadDataWithBaseURL. The HTML is passed as
            // the failure message, so a wrong page shows its content.
            String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h1>" + name((ViewGroup) cards.getChildAt(i)) + "</h1>"));
        }
    }

    @Test
    public void backOrTheBackIconClosesTheRemedyPageAndRequestsAnInterstitial() {
        Activity page = open(list, (ViewGroup) cards(list).getChildAt(0));
        assertTrue(hasBanner(page));
        // One back press must both finish the page and show one interstitial.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(1, interstitialsShown());

        page = open(list, (ViewGroup) cards(list).getChildAt(1));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the toolbar, and clicking every
        // ImageButton reaches it without relying on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageOpenedWithoutPosStaysBlank() {
        Intent intent = new Intent(list, RemediesDeatilscreentActivity.class).putExtra("CategoryName", "Olive Oil");
        Activity page = Robolectric.buildActivity(RemediesDeatilscreentActivity.class, intent).setup().get();
        // Without a Pos extra the page never calls loadDataWithBaseURL, so Robolectric reports
        // null.
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void shareSendsTheAppsStoreLinkThroughTheChooser() {
        shadowOf(list).clickMenuItem(R.id.action_invite);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the sharing intent in EXTRA_INTENT. Its text is the app's name
        // followed by its store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Home Remedies for Dandruff- https://play.google.com/store/apps/details?id=com.braratec.dandruff",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketLink() {
        shadowOf(list).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.braratec.dandruff", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateWithoutAStoreAppLeavesTheListOpen() {
        // Makes startActivity throw ActivityNotFoundException when nothing resolves the intent, as
        // on a device without a store app.
        shadowOf(list.getApplication()).checkActivities(true);
        shadowOf(list).clickMenuItem(R.id.action_rate);
        // Constant.rater is static and may be left true by earlier tests. Clearing it makes the
        // next back show the rate dialog, whose market link then fails to start.
        Constant.rater = false;
        list.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's click handler catches the ActivityNotFoundException, so the list stays
        // open.
        assertFalse(list.isFinishing());
    }

    @Test
    public void disclaimerShowsTheTextAndItsBackImageClosesIt() {
        shadowOf(list).clickMenuItem(R.id.Disclaimer);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), intent.getComponent().getClassName());
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class, intent).setup().get();
        assertEquals(disclaimer.getString(R.string.disclaimer), ((TextView) disclaimer.findViewById(R.id.TxtDisc)).getText().toString());
        assertTrue(hasBanner(disclaimer));
        disclaimer.findViewById(R.id.btnBack).performClick();
        assertTrue(disclaimer.isFinishing());
    }

    @Test
    public void backAsksForARatingThenOffersToExit() {
        // Cleared so that the first back asks for a rating rather than offering to exit.
        Constant.rater = false;
        list.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(rate).getTitle().toString().startsWith("Rate"));
        assertFalse(list.isFinishing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.braratec.dandruff", shadowOf(list).getNextStartedActivity().getDataString());

        // Showing the rate dialog set Constant.rater, so this back offers to exit instead.
        list.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, You want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(list.isFinishing());

        list.onBackPressed();
        // After the exit is declined, the next back shows a new dialog, and it is the rate dialog
        // again.
        assertNotEquals(exit, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Rate"));
    }
}
