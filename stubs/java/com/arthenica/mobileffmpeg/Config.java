/*
 * Replacement for mobile-ffmpeg, whose Android native libraries cannot load on this host: keeps
 * the output of the last ffmpeg run, and the return code of a run that succeeded.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    static volatile String lastCommandOutput = "";

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
