/*
 * Replacement for mobile-ffmpeg, whose Android native libraries cannot load on this host: keeps
 * the output of the last ffmpeg run.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    static volatile String lastCommandOutput = "";

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
