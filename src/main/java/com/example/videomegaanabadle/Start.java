/*
 * Skip leads here. The start button opens Main, through Intertial_44.AdShowQue when a connection
 * is detected or directly otherwise. The share button sends a store link through a chooser. Back
 * opens DialogActivity instead of closing, and this screen finishes only in onResume, when
 * Datas.is_from_dialog_back or Datas.is_from_back is found set. AppRater.app_launched runs on
 * every resume and AppRater.dismiss on every pause.
 */
package com.example.videomegaanabadle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.All_Banner_Data;
import com.ralrirex.app_advertise.AddUtils_1.ConnectionDetector;
import com.ralrirex.app_advertise.AddUtils_1.Datas;
import com.ralrirex.app_advertise.AddUtils_1.DialogActivity;
import com.ralrirex.app_advertise.AddUtils_1.Intertial_44;
import com.ralrirex.app_advertise.AddUtils_1.Native_11;
import com.ralrirex.app_advertise.RateLib.AppRater;

public class Start extends AppCompatActivity {
    /**
     * A static reference to the live instance, set in onCreate, so other classes can reach this
     * screen; it points at the last Start created.
     */
    public static Activity activity;
    private ConnectionDetector cd;
    private RelativeLayout rl_ad;
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        cd = new ConnectionDetector(this);
        Intertial_44.newContext = Start.this;

        rl_ad = findViewById(R.id.rl_ad);
        ImageView img_banner = findViewById(R.id.img_banner);
        All_Banner_Data.ads_count_native++;
        new Native_11(0, this, img_banner, rl_ad, All_Banner_Data.ads_count_native, true);

        activity=this;
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRater.goes();
                // The interstitial counter is bumped on every tap, online or not; only the offline
                // branch calls finish() here.
                All_Banner_Data.ads_count_Inter++;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, Start.this, Start.this, Main.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    startActivity(new Intent(Start.this, Main.class));
                    finish();
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String shareBody = "\nLet me recommend you this application\n\n";
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The link uses the fixed id written here, not getPackageName().
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.example.videoapp" + "\n\n");
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });

    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly.
        startActivity(new Intent(Start.this, DialogActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each static flag is cleared before finish() so it does not also close the next Start
        // that resumes.
        if(Datas.is_from_dialog_back)
        {
            Datas.is_from_dialog_back=false;
            AppRater.dismiss();
            finish();
        }
        if (Datas.is_from_back) {
            Datas.is_from_back = false;
            AppRater.dismiss();
            finish();
        }
        AppRater.app_launched(Start.this, this.getResources().getDrawable(R.mipmap.ic_launcher), this.getResources().getString(R.string.app_name));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppRater.dismiss();
    }
}
