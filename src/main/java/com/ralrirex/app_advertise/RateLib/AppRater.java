package com.ralrirex.app_advertise.RateLib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Asks the user to rate the app once it has been launched and used often enough, until the user
 * rates it or declines.
 */
public class AppRater {
    private static final String PREF_NAME = "apprater";
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final int USES_UNTIL_PROMPT = 1;

    private static SharedPreferences prefs;
    private static AlertDialog dialog;

    /**
     * Counts a launch and shows the prompt once both thresholds are reached.
     */
    public static void app_launched(Context context, Drawable icon, String appName) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        long launches = prefs.getLong("launch_count", 0) + 1;
        prefs.edit().putLong("launch_count", launches).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT && prefs.getLong("use_count", 0) >= USES_UNTIL_PROMPT) {
            showRateDialog(context, icon, appName);
        }
    }

    /**
     * Counts one use of the app; uses are kept with the launches of the last app_launched call.
     */
    public static void goes() {
        if (prefs != null) {
            prefs.edit().putLong("use_count", prefs.getLong("use_count", 0) + 1).apply();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void showRateDialog(final Context context, Drawable icon, String appName) {
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy using " + appName + ", please take a moment to rate it.")
                .setPositiveButton("Rate", (d, which) -> {
                    neverAskAgain();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", (d, which) -> neverAskAgain())
                .create();
        dialog.show();
    }

    private static void neverAskAgain() {
        prefs.edit().putBoolean("dontshowagain", true).apply();
    }
}
