/*
 * Full-screen, portrait-locked screen that shows a banner and a native block and leaves for Start
 * when skip or back is pressed. callHome bumps the shared interstitial counter, then hands
 * Start.class to Intertial_44.AdShowQue when a connection is detected, or starts Start directly
 * when not. onResume closes this screen whenever the shared
 * advertise_constants.is_activity_changed flag is set, and clears the flag for the next screen.
 */
package com.example.videomegaanabadle;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.Banner_11;
import com.ralrirex.app_advertise.AddUtils_1.ConnectionDetector;
import com.ralrirex.app_advertise.AddUtils_1.Intertial_44;
import com.ralrirex.app_advertise.AddUtils_1.Native_11;
import com.ralrirex.app_advertise.AddUtils_1.advertise_constants;

public class Skip extends AppCompatActivity {
    ConnectionDetector cd;
    Button btn_skip;
    LinearLayout.LayoutParams ll;
    RelativeLayout rl_ad,rl_b_ad;

    /**
     * Increments the shared banner counter first so Banner_11 receives the new count for this
     * screen.
     */
    private void bindBannerAd()
    {
        RelativeLayout rlBanner = findViewById(R.id.rl_b_ad);
        All_Banner_Data.ads_count_BANNER++;
        new Banner_11(0,this,rlBanner,All_Banner_Data.ads_count_BANNER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView or Android throws; the window flags
        // are set here too, so the layout is first drawn without a title bar or status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_sc_ad);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cd = new ConnectionDetector(this);
        bindBannerAd();
        rl_ad = findViewById(R.id.rl_ad);
        btn_skip = findViewById(R.id.btn_skip);
        btn_skip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                callHome();
            }
        });

        rl_ad = findViewById(R.id.rl_ad);
        ImageView img_banner = findViewById(R.id.img_banner);
        // Native_11 gets the just-incremented native counter, the same static counter Start bumps.
        All_Banner_Data.ads_count_native++;
        new Native_11(0, this, img_banner, rl_ad, All_Banner_Data.ads_count_native, true);
    }

    public void callHome()
    {
        finish();
        All_Banner_Data.ads_count_Inter++;
        if (cd.isConnectingToInternet()) {
            Intertial_44.AdShowQue(0, this, this, Start.class, "", All_Banner_Data.ads_count_Inter);
        } else {
            Intent i = new Intent(Skip.this, Start.class);
            // resolveActivity guards startActivity, so an intent with no matching activity is
            // skipped rather than throwing ActivityNotFoundException.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (advertise_constants.is_activity_changed) {
            finish();
            advertise_constants.is_activity_changed=false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callHome();
    }
}
