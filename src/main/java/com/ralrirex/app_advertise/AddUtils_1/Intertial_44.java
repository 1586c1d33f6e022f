/*
 * Interstitial ads. The ad networks are not rebuilt here: the three preload calls are stand-ins
 * that load no ad, and AdShowQue shows none before it opens the next screen.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intertial_44 {
    /**
     * The screen in front, set by each screen that may show an interstitial.
     */
    public static Context newContext;

    public static void loadFbInterstitialAd(Context context, String adKey) {
    }

    public static void displayAdmobInter(Context context, String adKey) {
    }

    public static void StartAppLoadAds(Context context, String adKey) {
    }

    /**
     * Opens the target screen from the given activity and finishes that activity, as the
     * offline path beside each call does.
     */
    public static void AdShowQue(int position, Context context, Activity activity, Class<?> target, String extra, int count) {
        activity.startActivity(new Intent(context, target));
        activity.finish();
    }
}
