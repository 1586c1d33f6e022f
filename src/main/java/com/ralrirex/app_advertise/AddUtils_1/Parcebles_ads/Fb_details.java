/*
 * Keeps five strings exactly as passed, with no checks; the is_ flags stay text, so readers must
 * compare them as strings.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * Facebook placement details of a banner entry.
 */
public class Fb_details {
    String fb_id, fb_key, is_banner, is_intertial, is_native;

    public Fb_details(String fb_id, String fb_key, String is_banner, String is_intertial, String is_native) {
        this.fb_id = fb_id;
        this.fb_key = fb_key;
        this.is_banner = is_banner;
        this.is_intertial = is_intertial;
        this.is_native = is_native;
    }
}
