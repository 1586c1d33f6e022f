package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One ad network entry of the configuration: which network (adv_name) and its unit key.
 */
public class adv_data {
    String adv_id, adv_name, adv_type, ad_key;

    public adv_data(String adv_id, String adv_name, String adv_type, String ad_key) {
        this.adv_id = adv_id;
        this.adv_name = adv_name;
        this.adv_type = adv_type;
        this.ad_key = ad_key;
    }

    public String getAdv_name() {
        return adv_name;
    }

    public String getAd_key() {
        return ad_key;
    }
}
