/*
 * Wraps one private preferences file named ad_data. Each string setter writes one value under a
 * fixed key through put, and the four getters read back the interstitial flags of the four
 * networks. Writes use apply, so they return at once and are saved to disk in the background,
 * while a read right after a setter already sees the new value in memory.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad configuration that Splash fetched in the app's SharedPreferences.
 */
public class PrefManager_data {
    private static final String PREF_NAME = "ad_data";
    /**
     * getSharedPreferences returns the same object for the same name within the process, so every
     * instance sees the others' writes.
     */
    private final SharedPreferences pref;

    public PrefManager_data(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // Each call opens its own editor and applies it, so saving the whole configuration means
        // one apply per value rather than one batch.
        pref.edit().putString(key, value).apply();
    }

    /**
     * This is the only int key; reading it back needs getInt, because getString on it throws
     * ClassCastException.
     */
    public void setInter_size(int size) {
        pref.edit().putInt("inter_size", size).apply();
    }

    /**
     * The whole configuration text goes under one key, beside the separate flags below; nothing
     * here keeps the two in step.
     */
    public void setJsonData(String value) {
        put("JsonData", value);
    }

    public void setApp_id(String value) {
        put("App_id", value);
    }

    public void setApp_web_banner(String value) {
        put("App_web_banner", value);
    }

    public void setApp_web_inter(String value) {
        put("App_web_inter", value);
    }

    public void setApp_web_native(String value) {
        put("App_web_native", value);
    }

    /**
     * This key is spelled App_fb_banner_ads with a lower-case fb, unlike the Fb keys that follow;
     * keys are case-sensitive, so a reader must use this exact spelling.
     */
    public void setApp_fb_banner_ads(String value) {
        put("App_fb_banner_ads", value);
    }

    public void setApp_Fb_Inter_ads(String value) {
        put("App_Fb_Inter_ads", value);
    }

    public void setApp_Fb_Full_Native_ads(String value) {
        put("App_Fb_Full_Native_ads", value);
    }

    public void setApp_Fb_Native_Banner_ads(String value) {
        put("App_Fb_Native_Banner_ads", value);
    }

    public void setApp_Fb_Reward_Video_ads(String value) {
        put("App_Fb_Reward_Video_ads", value);
    }

    public void setApp_Fb_Medium_Rectangle_ads(String value) {
        put("App_Fb_Medium_Rectangle_ads", value);
    }

    public void setApp_Admb_Banner_ads(String value) {
        put("App_Admb_Banner_ads", value);
    }

    public void setApp_Admb_Inter_ads(String value) {
        put("App_Admb_Inter_ads", value);
    }

    public void setApp_Admb_Native_ads(String value) {
        put("App_Admb_Native_ads", value);
    }

    public void setApp_Admb_Native_Banner_ads(String value) {
        put("App_Admb_Native_Banner_ads", value);
    }

    public void setApp_Admb_Medium_Rectangle_ads(String value) {
        put("App_Admb_Medium_Rectangle_ads", value);
    }

    public void setApp_Admb_Reward_Video_ads(String value) {
        put("App_Admb_Reward_Video_ads", value);
    }

    public void setApp_Startup_Banner_ads(String value) {
        put("App_Startup_Banner_ads", value);
    }

    public void setApp_Startup_Native_ads(String value) {
        put("App_Startup_Native_ads", value);
    }

    public void setApp_Startup_Inter_ads(String value) {
        put("App_Startup_Inter_ads", value);
    }

    public void setApp_Cust_Banner_ads(String value) {
        put("App_Cust_Banner_ads", value);
    }

    public void setApp_Cust_Inter_ads(String value) {
        put("App_Cust_Inter_ads", value);
    }

    public void setApp_Cust_Native_ads(String value) {
        put("App_Cust_Native_ads", value);
    }

    public void setApp_Cust_Native_Banner_ads(String value) {
        put("App_Cust_Native_Banner_ads", value);
    }

    /**
     * Only the interstitial flags have getters; the other keys are written but never read in this
     * class. The null default means an unsaved key reads as null, so callers must handle that
     * before comparing.
     */
    public String getApp_Startup_Inter_ads() {
        return pref.getString("App_Startup_Inter_ads", null);
    }

    public String getApp_Admb_Inter_ads() {
        return pref.getString("App_Admb_Inter_ads", null);
    }

    public String getApp_Cust_Inter_ads() {
        return pref.getString("App_Cust_Inter_ads", null);
    }

    public String getApp_Fb_Inter_ads() {
        return pref.getString("App_Fb_Inter_ads", null);
    }
}
