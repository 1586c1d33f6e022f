/*
 * Stand-in for the ad networks' banner ad: ad services are not rebuilt here, so it loads no ad
 * and leaves the ad space empty.
 */
package com.ralrirex.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner_11 {
    public Banner_11(int position, Activity activity, RelativeLayout adLayout, int count) {
    }
}
