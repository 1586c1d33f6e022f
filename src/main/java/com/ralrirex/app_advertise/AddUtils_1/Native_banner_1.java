/*
 * Stand-in for the ad networks' native banner ad: ad services are not rebuilt here, so it loads
 * no ad and leaves the ad space empty.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Native_banner_1 {
    public Native_banner_1(int position, Activity activity, ImageView banner, RelativeLayout adLayout, int count) {
    }
}
