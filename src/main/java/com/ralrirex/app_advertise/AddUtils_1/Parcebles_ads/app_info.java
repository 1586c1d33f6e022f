/*
 * Stores nineteen flag strings, one per network and ad kind, grouped as Facebook, AdMob, Startup,
 * then custom. There are no getters, so only this package can read them.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * The app_info flags of a priority entry, in the order Splash passes them.
 */
public class app_info {
    /**
     * The groups differ in size: Facebook and AdMob have six kinds, Startup three (banner, native,
     * inter) and custom four (no reward video or medium rectangle).
     */
    String app_Fb_Banner_ads, app_Fb_Inter_ads, app_Fb_Full_Native_ads, app_Fb_Native_Banner_ads,
            app_Fb_Reward_Video_ads, app_Fb_Medium_Rectangle_ads, app_Admb_Banner_ads, app_Admb_Inter_ads,
            app_Admb_Native_ads, app_Admb_Native_Banner_ads, app_Admb_Reward_Video_ads,
            app_Admb_Medium_Rectangle_ads, app_Startup_Banner_ads, app_Startup_Native_ads,
            app_Startup_Inter_ads, app_Cust_Banner_ads, app_Cust_Inter_ads, app_Cust_Native_ads,
            app_Cust_Native_Banner_ads;

    /**
     * All nineteen parameters are Strings, so the compiler cannot catch a value put in the wrong
     * place. Callers must keep this exact order, including Admb Reward_Video before
     * Medium_Rectangle and Startup Native before Inter.
     */
    public app_info(String app_Fb_Banner_ads, String app_Fb_Inter_ads, String app_Fb_Full_Native_ads,
                    String app_Fb_Native_Banner_ads, String app_Fb_Reward_Video_ads,
                    String app_Fb_Medium_Rectangle_ads, String app_Admb_Banner_ads, String app_Admb_Inter_ads,
                    String app_Admb_Native_ads, String app_Admb_Native_Banner_ads,
                    String app_Admb_Reward_Video_ads, String app_Admb_Medium_Rectangle_ads,
                    String app_Startup_Banner_ads, String app_Startup_Native_ads, String app_Startup_Inter_ads,
                    String app_Cust_Banner_ads, String app_Cust_Inter_ads, String app_Cust_Native_ads,
                    String app_Cust_Native_Banner_ads) {
        // Each parameter is copied to the field of the same name, so the order of these lines does
        // not matter, only the parameter order above.
        this.app_Fb_Banner_ads = app_Fb_Banner_ads;
        this.app_Fb_Inter_ads = app_Fb_Inter_ads;
        this.app_Fb_Full_Native_ads = app_Fb_Full_Native_ads;
        this.app_Fb_Native_Banner_ads = app_Fb_Native_Banner_ads;
        this.app_Fb_Reward_Video_ads = app_Fb_Reward_Video_ads;
        this.app_Fb_Medium_Rectangle_ads = app_Fb_Medium_Rectangle_ads;
        this.app_Admb_Banner_ads = app_Admb_Banner_ads;
        this.app_Admb_Inter_ads = app_Admb_Inter_ads;
        this.app_Admb_Native_ads = app_Admb_Native_ads;
        this.app_Admb_Native_Banner_ads = app_Admb_Native_Banner_ads;
        this.app_Admb_Reward_Video_ads = app_Admb_Reward_Video_ads;
        this.app_Admb_Medium_Rectangle_ads = app_Admb_Medium_Rectangle_ads;
        this.app_Startup_Banner_ads = app_Startup_Banner_ads;
        this.app_Startup_Native_ads = app_Startup_Native_ads;
        this.app_Startup_Inter_ads = app_Startup_Inter_ads;
        this.app_Cust_Banner_ads = app_Cust_Banner_ads;
        this.app_Cust_Inter_ads = app_Cust_Inter_ads;
        this.app_Cust_Native_ads = app_Cust_Native_ads;
        this.app_Cust_Native_Banner_ads = app_Cust_Native_Banner_ads;
    }
}
