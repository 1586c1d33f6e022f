package com.example.videomegaanabadle.ffmpeg;

public class Utilities {
    /**
     * The last save's cut, in whole seconds: the video's start and length, the audio's start and
     * length.
     */
    public static int MinTime, TotalTime, AudioStartTime, AudioTotalTime;

    /**
     * Minutes and seconds, e.g. "03:05", with the hours in front when there are any, e.g.
     * "1:02:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long hours = milliseconds / 3600000;
        long minutes = milliseconds % 3600000 / 60000;
        long seconds = milliseconds % 60000 / 1000;
        String timer = String.format("%02d:%02d", minutes, seconds);
        return hours > 0 ? hours + ":" + timer : timer;
    }
}
