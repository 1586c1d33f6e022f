package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One entry of an adver_p group: its own id and priorities, the ad network and the view data.
 */
public class type_p {
    String id, type_priority, adver_id, view_id, apps, priority;
    adv_data advertise_ob;
    View_t view_t;

    public type_p(String id, String type_priority, String adver_id, String view_id, String apps,
                  String priority, adv_data advertise_ob, View_t view_t) {
        this.id = id;
        this.type_priority = type_priority;
        this.adver_id = adver_id;
        this.view_id = view_id;
        this.apps = apps;
        this.priority = priority;
        this.advertise_ob = advertise_ob;
        this.view_t = view_t;
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }
}
