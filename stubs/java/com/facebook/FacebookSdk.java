/*
 * Stand-in for Facebook's SDK (a sign-in and ad service, not rebuilt here): the calls the app
 * makes do nothing.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
