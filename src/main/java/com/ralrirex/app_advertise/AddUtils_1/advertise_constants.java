package com.ralrirex.app_advertise.AddUtils_1;

/**
 * Names shared by the ad layer: the adv_name of each interstitial network in the configuration.
 */
public class advertise_constants {
    public static boolean is_activity_changed = false;
    public static String Fb_Inter = "facebook";
    public static String Admb_Inter = "admob";
    public static String Startup_Inter = "startapp";
}
