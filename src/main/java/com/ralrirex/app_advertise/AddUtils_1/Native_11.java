/*
 * Stand-in for the ad networks' native ad: ad services are not rebuilt here, so it loads no ad
 * and leaves the ad space empty.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Native_11 {
    public Native_11(int position, Activity activity, ImageView banner, RelativeLayout adLayout, int count, boolean big) {
    }
}
