/*
 * Groups one priority entry's ids with its adver_p groups, exit ads and app_info. Only the adver_p
 * list has a getter, so outside this package it is the only part that can be read.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * The parsed configuration of one priority entry.
 */
public class ads_data_parcels {
    String priority_id, app_id, adver_priority;
    List<adver_p> adver_pList;
    List<Exit_ads> exit_adsList;
    app_info info_data;

    public ads_data_parcels(String priority_id, String app_id, String adver_priority, List<adver_p> adver_pList,
                            List<Exit_ads> exit_adsList, app_info info_data) {
        this.priority_id = priority_id;
        this.app_id = app_id;
        this.adver_priority = adver_priority;
        // The lists are stored by reference, so later changes to the passed lists show through
        // getAdver_pList.
        this.adver_pList = adver_pList;
        this.exit_adsList = exit_adsList;
        this.info_data = info_data;
    }

    public List<adver_p> getAdver_pList() {
        return adver_pList;
    }
}
