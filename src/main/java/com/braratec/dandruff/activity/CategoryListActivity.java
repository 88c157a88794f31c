/*
 * Shows a scrollable list of home remedies built from the files in the CategoryThumb asset folder,
 * pairing each file with the name at the same index in a fixed name table, and opens a detail
 * screen for the tapped entry. onCreate sets up the toolbar and app bar, measures the screen,
 * fills the list through findByID, then starts the StartApp SDK and loads interstitial and banner
 * ads. Item taps pass the entry's name and its one-based id to RemediesDeatilscreentActivity, and
 * an interstitial appears every configured number of taps. Back shows an exit confirmation when
 * the shared Constant.rater flag is set, and otherwise hands over to AppRater's rating dialog.
 */
package com.braratec.dandruff.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braratec.dandruff.R;
import com.braratec.dandruff.adapter.CategoryListAdapter;
import com.braratec.dandruff.adapter.RecyclerViewItemClickListener;
import com.braratec.dandruff.ads.AdsUtils;
import com.braratec.dandruff.ads.PrefUtils;
import com.braratec.dandruff.apprater.AppRater;
import com.braratec.dandruff.apprater.Constant;
import com.braratec.dandruff.model.StickerCategoryModule;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives taps from CategoryListAdapter through RecyclerViewItemClickListener.onItemClick,
 * registered in findByID.
 */
public class CategoryListActivity extends AppCompatActivity implements RecyclerViewItemClickListener {

    private Context context = this;
    /**
     * Points at the most recently created instance, assigned in onCreate.
     */
    public static CategoryListActivity activity;
    private CategoryListAdapter categorysadapter;
    private RecyclerView recyclerviewSample;
    private Menu menu;
    private RecyclerView ColorRecyclerView;
    public static int color;
    private DisplayMetrics Dm;
    private ImageView btnBack;
    /**
     * Routes a tap to onBackPressed, so it follows the same exit or rating flow as the system back
     * key.
     */
    View.OnClickListener onclickbtnback = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            onBackPressed();

        }
    };

    private int h;
    private int w;
    /**
     * Counts list taps since the last interstitial; onItemClick resets it to 0 once it reaches
     * AdsUtils.StartApp_click_count.
     */
    int AdsCount = 0;
    private int fl_height;
    private int fl_width;

    /**
     * Names matched by index to the entries of the CategoryThumb asset listing, so the i-th file
     * gets the i-th name. The table holds 41 names and findByID reads one per file, so the folder
     * may hold at most 41 files or the index runs past the end.
     */
    String[] CategoryName = {
            "Neem And Olive Oil",
            "Coconut And Honey Scalp Scrub",
            "Aspirin",
            "Baking Soda And Lemon",
            "Listerine Mouthwash",
            "Banana And Apple Cider Vinegar",
            "Yogurt",
            "Fuller’s Earth",
            "Orange Peel Pack",
            "Lemon Juice And Yogurt",
            "Baking Soda",
            "Coconut Oil",
            "Apple Cider Vinegar",
            "Tea Tree Oil",
            "Cedarwood Oil",
            "Fenugreek Seeds",
            "Egg Yolks",
            "Olive Oil",
            "Egg Oil",
            "Garlic",
            "Salt",
            "Baby Oil",
            "Vinegar",
            "Lemon Juice (With Coconut Oil)",
            "Aloe Vera",
            "Apples",
            "Ginger",
            "Henna",
            "Basil Leaves",
            "Castor Oil",
            "Witch Hazel",
            "JojobaOil",
            "Neem Oil",
            "Lavender Oil",
            "Green Tea",
            "Fish Oil",
            "Rosemary Oil",
            "Oregano Oil",
            "Camphor with coconut oil",
            "Neem leaves with lemon",
            "Amla Paste"
    };
    /**
     * Entries shown in the list; positions reported by the adapter index into it, so it must be
     * the same list the adapter was given.
     */
    public static List<StickerCategoryModule> CategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_categorylist_screen_main);

        final Toolbar mToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backpress));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Drawable drawable = mToolbar.getOverflowIcon();
        if (drawable != null) {

            // mutate gives this toolbar its own copy of the overflow icon's drawable state, so the
            // gray filter does not reach other users of the same drawable resource.
            drawable = drawable.mutate();
            drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            mToolbar.setOverflowIcon(drawable);
        }

        activity = this;

        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;

        fl_height = 702;
        fl_width = 698;

        // Scales reference sizes from a 720x1280 design to this screen; on a 1080x1920 display
        // fl_height = 702*1920/1280 = 1053 and fl_width = 698*1080/720 = 1047, with integer
        // division truncating.
        fl_height = (702 * h) / 1280;
        fl_width = (698 * w) / 720;

        Log.i(">>>asd>>", "w  " + fl_width + "h  " + fl_height);

        findByID();

        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once on the first callback and cached in scrollRange.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to -scrollRange, so the sum is 0 only when the
                // app bar is fully collapsed; both branches set the same transparent color, so
                // isShow just tracks the collapsed state.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                } else if (isShow) {
                    isShow = false;
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            }
        });

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));

        initializeStartUpAds();
    }

    private void initializeStartUpAds() {

        // Dates compare as "dd MM yyyy" strings; the stored date defaults to "-1", which never
        // equals a date, so the first run counts as a new day.
        String CURRENT_DATE = PrefUtils.getCurrentDate("dd MM yyyy");
        String OLD_DATE = PrefUtils.getPref(getApplicationContext(), "sCURRENT_DATE", "-1");

        // On a new day, reset the daily click counters
        if (!OLD_DATE.equals(CURRENT_DATE) && AdsUtils.isNetworkAvailable(CategoryListActivity.this)) {
            PrefUtils.setPref(context, "sTODAYS_CLICK", "0");
            PrefUtils.setPref(context, "sBANNER_TODAYS_CLICK", "0");
            // Storing today's date makes later starts on the same day skip the reset; offline
            // starts leave counters and date untouched until a start with network.
            PrefUtils.setPref(context, "sCURRENT_DATE", CURRENT_DATE);
        }

        // The SDK is initialized with the stored app id before the interstitial and banner loads
        // below.
        initializeStartup();
        AdsUtils.loadStartAppInterstitialAds(this);

        RelativeLayout ad_container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), ad_container);
    }

    /**
     * Acts as a toggle on pd: if a dialog is already held it is dismissed and nothing is sent;
     * otherwise a non-cancelable dialog is shown and a POST with the device id, token and app name
     * goes to AdsUtils.adsURL, answered by ResponseAdsDataHandler. Without network only a toast is
     * shown.
     */
    private void getAdsData() {
        try {
            if (AdsUtils.isNetworkAvailable(context)) {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(context);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();
                    pd.setProgress(0);
                    // A delay of 0 queues the request on the current looper, so it runs after the
                    // dialog is shown rather than inline.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AsyncHttpClient client = new AsyncHttpClient();
                            // Timeout in milliseconds, here 60 seconds.
                            client.setTimeout(60000);
                            URL url;
                            try {
                                url = new URL(AdsUtils.adsURL);
                                String device_id = AdsUtils.getDeviceId(context);

                                RequestParams parms = new RequestParams();
                                parms.put("device_id", device_id);
                                parms.put("token", "YOUR_ADS_API_TOKEN");
                                parms.put("application_name", "Home remedies for dandruff");

                                client.post(url.toString(), parms, new ResponseAdsDataHandler());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                        }
                    }, 0);
                }
            } else {
                Toast.makeText(context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ShowAds() {
        AdsUtils.showStartAppInterstitial(CategoryListActivity.this);
    }

    /**
     * Lists the CategoryThumb asset folder and builds one StickerCategoryModule per file with a
     * one-based id string, the matching name and the file name. If the listing is null or throws
     * IOException, CategoryList keeps whatever an earlier instance left in it and the adapter is
     * still built over it.
     */
    private void findByID() {
        ColorRecyclerView = findViewById(R.id.ColorRecyclerView);
        LinearLayoutManager Vertical_layout = new LinearLayoutManager(this);
        ColorRecyclerView.setLayoutManager(Vertical_layout);
        ColorRecyclerView.setNestedScrollingEnabled(false);

        AssetManager assetManager = getAssets();
        try {
            String[] files = assetManager.list("CategoryThumb");

            if (files != null) {

                // Clearing empties the old list object, which any earlier adapter still holds,
                // before a fresh list replaces the static field.
                CategoryList.clear();
                CategoryList = new ArrayList<>();

                int i = 0;
                for (String filename : files) {
                    // i + 1 + "" adds first and then concatenates, giving "1" for i = 0.
                    StickerCategoryModule module = new StickerCategoryModule(i + 1 + "", CategoryName[i],  filename);

                    // Matches by name, so these four are dropped whatever file they pair with; i
                    // still advances, so later names stay aligned and ids keep gaps: after Aspirin
                    // at index 2 is skipped, the next entry has id "4".
                    if (CategoryName[i].equals("Egg Oil") || CategoryName[i].equals("Fish Oil") || CategoryName[i].equals("Aspirin") || CategoryName[i].equals("Egg Yolks"))  {
                        // these remedies are not listed
                    } else {
                        CategoryList.add(module);
                    }
                    i++;
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        categorysadapter = null;
        categorysadapter = new CategoryListAdapter(CategoryListActivity.this, CategoryList);
        categorysadapter.setonRecycleViewItemClickListnerFiles(this);
        ColorRecyclerView.setAdapter(categorysadapter);

    }

    @Override
    public void onItemClick(int position, View view, String type, boolean s) {
        // Only taps on the LinThumb view act; the id sent as "Pos" picks the HTML page the detail
        // screen loads.
        if (view.getId() == R.id.LinThumb) {
            Intent intent = new Intent(CategoryListActivity.this, RemediesDeatilscreentActivity.class);
            intent.putExtra("CategoryName", "" + CategoryList.get(position).getCat_category());
            intent.putExtra("Pos", CategoryList.get(position).getId());
            startActivity(intent);

            // With a click count of 3 the interstitial shows after the 3rd, 6th, and so on tap;
            // parseInt throws NumberFormatException if StartApp_click_count is not a number.
            AdsCount++;
            if (AdsCount == Integer.parseInt(AdsUtils.StartApp_click_count)) {
                ShowAds();
                AdsCount = 0;
            }
        }

    }

    @Override
    public void onBackPressed() {

        // The flag is cleared as soon as the exit dialog is shown, so the next back press goes to
        // AppRater's dialog even if No is chosen.
        if (Constant.rater) {
            DialogInterface.OnClickListener alertListner = new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Yes finishes the activity and then ends the whole process with
                            // System.exit(0).
                            finish();
                            System.exit(0);
                            break;
                        // No only closes the dialog, leaving the activity open.
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure, You want to exit?")
                    .setPositiveButton("Yes", alertListner)
                    .setNegativeButton("No", alertListner).show();
            Constant.rater = false;
        } else {
            AppRater.showRateAlertDialog(this, null);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater menuInflater = getMenuInflater();
        // Returning true makes the inflated main menu visible.
        menuInflater.inflate(R.menu.main, menu);
        return true;

    }


    /**
     * Shares a text with the app name and a store page for this package, opens the store app
     * through a market: URI, or starts DisclaimerActivity. Failures to start the share or store
     * activity are caught and ignored, so nothing appears when no app handles them. Returns false
     * for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_invite:
                try {
                    String shareApp = getString(R.string.app_name);

                    Intent intent = new Intent(
                            Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "Download " + shareApp
                            + "- https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share Application"));
                } catch (Exception e) {

                }
                break;
            case R.id.action_rate:
                Uri uriUrl = Uri.parse("market://details?id=" + getPackageName());
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                try {
                    startActivity(launchBrowser);
                } catch (ActivityNotFoundException e) {

                }
                break;
            case R.id.Disclaimer:
                startActivity(new Intent(this, DisclaimerActivity.class));
                break;

        }
        return false;

    }

    /**
     * getAdsData treats a non-null pd as a request in progress; ResponseAdsDataHandler dismisses
     * it.
     */
    private ProgressDialog pd;

    /**
     * Callbacks for the ads request sent by getAdsData; each of success, failure and finish
     * dismisses pd.
     */
    protected class ResponseAdsDataHandler extends AsyncHttpResponseHandler {

        protected ResponseAdsDataHandler() {
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            // On a non-empty response it stores the raw text under sADS_RESPONSE, passes it to
            // AdsUtils.addAdsData, resets the daily click counters and stamps today's date before
            // restarting the SDK.
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        Log.e("api response", "Dst File details:" + response);
                        PrefUtils.setPref(CategoryListActivity.this.context, "sADS_RESPONSE", response);

                        AdsUtils.addAdsData(response);

                        String CURRENT_DATE = PrefUtils.getCurrentDate("dd MM yyyy");

                        PrefUtils.setPref(CategoryListActivity.this.context, "sTODAYS_CLICK", "0");
                        PrefUtils.setPref(CategoryListActivity.this.context, "sBANNER_TODAYS_CLICK", "0");
                        PrefUtils.setPref(CategoryListActivity.this.context, "sCURRENT_DATE", CURRENT_DATE);

                        // Uses the app id read from the response, falling back to a fixed id when
                        // that is empty.
                        String startapp = !TextUtils.isEmpty(AdsUtils.StartApp_ad_id) ? AdsUtils.StartApp_ad_id : "YOUR_STARTAPP_APP_ID";

                        StartAppSDK.init(CategoryListActivity.this.context, startapp);
                        // Splash and automatic interstitials are turned off, so interstitials come
                        // only from explicit show calls; test ads stay off.
                        StartAppAd.disableSplash();
                        StartAppAd.disableAutoInterstitial();
                        StartAppSDK.setTestAdsEnabled(false);

                        AdsUtils.loadStartAppInterstitialAds(CategoryListActivity.this.context);

                        RelativeLayout ad_container = findViewById(R.id.ad_container);
                        AdsUtils.loadStartAppBannerAds(getApplicationContext(), ad_container);

                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Completed the request (either success or failure)

            if (pd != null) {
                pd.dismiss();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String error) {
            super.onFailure(arg0, error);
            // Relies on pd having been set by getAdsData before the request went out.
            pd.dismiss();
            Log.e("api failure", "");
            Toast.makeText(CategoryListActivity.this.context, "Something went wrong! Please try again later!", Toast.LENGTH_SHORT).show();
        }

    }

    private void showNativeAds() {
    }

    /**
     * Tests the lowest bit: 5 (binary 101) gives true, 4 (binary 100) false, and negative odd
     * numbers also give true in two's complement.
     */
    boolean isOdd(int val) {
        return (val & 1) != 0;
    }

    /**
     * Initializes StartApp with AdsUtils.StartApp_ad_id and turns off its automatic interstitial
     * and splash screen.
     */
    private void initializeStartup() {
        StartAppSDK.init(CategoryListActivity.this, AdsUtils.StartApp_ad_id, true);
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();
    }
}
