/*
 * Holds the configuration lists and the counters as public static fields that any screen can read
 * or change, and they live as long as the process. Nothing in this class clears them, so filling
 * them a second time appends unless the lists are cleared first.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.Exit_ads;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad configuration's lists by Type, filled by Splash, and the counters the screens bump.
 */
public class All_Banner_Data {
    public static int ads_count_BANNER = 0, ads_count_native = 0, ads_count_native_banner = 0, ads_count_Inter = 0;
    public static List<Exit_ads> exit_add_list = new ArrayList<>();
    /**
     * Each list is meant to hold the adver_p groups of one Type.
     */
    public static List<adver_p> list_Banner_ads = new ArrayList<>();
    public static List<adver_p> list_intertial_ads = new ArrayList<>();
    public static List<adver_p> list_native_ads = new ArrayList<>();
    public static List<adver_p> list_native_banner_ads = new ArrayList<>();
    public static List<adver_p> list_medium_rectangle_ads = new ArrayList<>();
    public static List<adver_p> list_reward_video_ads = new ArrayList<>();
}
