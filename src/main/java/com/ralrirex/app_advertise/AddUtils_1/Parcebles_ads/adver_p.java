package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

import java.util.List;

/**
 * A group of ads of one Type (I, B, N, NB, MR or a reward video type) with its entries.
 */
public class adver_p {
    String Ad_p_id, adver_priority, priority, Type, Type_priority;
    List<type_p> type_pList;

    public adver_p(String Ad_p_id, String adver_priority, String priority, String Type,
                   String Type_priority, List<type_p> type_pList) {
        this.Ad_p_id = Ad_p_id;
        this.adver_priority = adver_priority;
        this.priority = priority;
        this.Type = Type;
        this.Type_priority = Type_priority;
        this.type_pList = type_pList;
    }

    public String getType() {
        return Type;
    }

    public List<type_p> getType_pList() {
        return type_pList;
    }
}
