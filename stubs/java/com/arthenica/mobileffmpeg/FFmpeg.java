/*
 * Replacement for mobile-ffmpeg, whose Android native libraries cannot load on this host: hands
 * the arguments, as they are, to the ffmpeg program on the PATH (Debian's ffmpeg), off the main
 * thread, and calls back on the main thread with its exit code.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);

    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = executionIds.incrementAndGet();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(arguments));
                int returnCode;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectInput(new File("/dev/null")).start();
                    try (InputStream output = process.getInputStream()) {
                        Config.lastCommandOutput = new String(output.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    returnCode = process.waitFor();
                } catch (Exception e) {
                    Config.lastCommandOutput = String.valueOf(e);
                    returnCode = 1;
                }
                final int rc = returnCode;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.apply(executionId, rc);
                    }
                });
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }
}
