package com.example.videomegaanabadle;

/**
 * The track picked in SelectAudio; status is 1 once a track is picked.
 */
public class AddAudio {
    public static int status = 0;
    public static String audio_name;
    public static String audio_path;
}
