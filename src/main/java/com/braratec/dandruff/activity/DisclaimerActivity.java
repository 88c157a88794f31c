/*
 * Shows the disclaimer text from string resources with a StartApp banner in ad_container, and a
 * back button that closes the screen through onBackPressed.
 */
package com.braratec.dandruff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braratec.dandruff.R;
import com.braratec.dandruff.ads.AdsUtils;

public class DisclaimerActivity extends Activity {
    ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disclaimer);

        RelativeLayout ad_container = findViewById(R.id.ad_container);
        AdsUtils.loadStartAppBannerAds(getApplicationContext(), ad_container);

        TextView TxtDisc = findViewById(R.id.TxtDisc);
        TxtDisc.setText(getResources().getString(R.string.disclaimer));
        // A tap on btnBack behaves like the system back key and closes the screen.
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
