/*
 * Replacement for mobile-ffmpeg, whose Android native libraries cannot load on this host: the
 * callback of an asynchronous run.
 */
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
