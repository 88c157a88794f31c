/*
 * Displays one remedy's page: the asset htmlscreens/screen<Pos>.html, where Pos is the id string
 * sent by the list screen, is read as UTF-8 into a string and loaded into a JavaScript-enabled
 * WebView. onCreate reads the intent extras before findByID, since the file path is built from
 * Pos. Banner and interstitial ads load on creation, and leaving with back shows the interstitial
 * once the activity has begun finishing.
 */
package com.braratec.dandruff.activity;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braratec.dandruff.R;
import com.braratec.dandruff.ads.AdsUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class RemediesDeatilscreentActivity extends AppCompatActivity {

    String categoryName = "";
    String Pos = "0";
    private Bitmap croppedImage;
    private DisplayMetrics Dm;
    private int h, w, fl_height, fl_width;
    WebView htmlWebView;

    View.OnClickListener onclickbtnback = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    public static final String INTENT_FILTER_CAPTURE = "com.eveninglabs.scrollcapture.kimchi";
    public static final String RESULT = "result";
    public static final String RESULT_OK = "ok";
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_MEMORY_ERROR = "memory_error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_renedies_detail_screen);

        final Toolbar mToolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.backdetailpress));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AdsUtils.loadStartAppInterstitialAds(RemediesDeatilscreentActivity.this);

        RelativeLayout ad_container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), ad_container);

        Dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(Dm);
        h = Dm.heightPixels;
        w = Dm.widthPixels;

        fl_height = 702;
        fl_width = 698;

        // Same scaling as the list screen; in this file the results feed only the log line below.
        fl_height = (702 * h) / 1280;
        fl_width = (698 * w) / 720;

        Log.i(">>>asd>>", "w  " + fl_width + "h  " + fl_height);

        // Without these extras both become null and the path becomes
        // "htmlscreens/screennull.html", whose open fails in findByID, leaving the WebView empty.
        categoryName = getIntent().getStringExtra("CategoryName");
        Pos = getIntent().getStringExtra("Pos");

        findByID();

        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                } else if (isShow) {
                    isShow = false;
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            }
        });
    }

    private void ShowAds() {
        AdsUtils.showStartAppInterstitial(RemediesDeatilscreentActivity.this);
    }

    /**
     * Copies the view's drawing cache into a new bitmap, so the result stays valid after the cache
     * is disabled and released.
     */
    public static Bitmap loadBitmapFromView(View v) {

        v.setDrawingCacheEnabled(true);

        Bitmap src = v.getDrawingCache();

        Bitmap bmp = Bitmap.createBitmap(src);

        v.setDrawingCacheEnabled(false);

        return bmp;
    }

    private void findByID() {

        htmlWebView = findViewById(R.id.webView);

        WebSettings webSettings = htmlWebView.getSettings();
        // Lets scripts inside the asset HTML pages run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        String filePath = "htmlscreens/screen" + Pos + ".html";
        AssetManager assetManager = getBaseContext().getAssets();
        try {
            InputStream ims = assetManager.open(filePath, AssetManager.ACCESS_BUFFER);
            String text = StreamToString(ims);
            ims.close();
            // With a null base URL the page loads as about:blank, so relative references in the
            // HTML are not resolved against the assets folder.
            htmlWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }


    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks and returns it as one string; null gives
     * "". The caller closes the stream.
     */
    public static String StreamToString(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }

    @Override
    public void onBackPressed() {
        // super starts finishing the activity first, then the interstitial is shown over the
        // returning list screen.
        super.onBackPressed();
        ShowAds();
    }

    private class MyPDfAdapter extends PrintDocumentAdapter {
        @Override
        public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        }

        @Override
        public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        }
    }

    /**
     * Tests the lowest bit: 7 gives true, 8 gives false.
     */
    boolean isOdd(int val) {
        return (val & 1) != 0;
    }
}
