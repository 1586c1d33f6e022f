/*
 * Holds four strings as given; the fields are package-private and have no getters, so only this
 * package can read them.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One entry of the configuration's exit_ads.
 */
public class Exit_ads {
    String exit_id, view_id, enabled, app_id;

    public Exit_ads(String exit_id, String view_id, String enabled, String app_id) {
        this.exit_id = exit_id;
        this.view_id = view_id;
        this.enabled = enabled;
        this.app_id = app_id;
    }
}
