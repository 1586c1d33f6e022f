package com.example.videomegaanabadle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slice bar of the added music; it works as the video's.
 */
public class AudioSliceSeekBar extends VideoSliceSeekBar {
    public AudioSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
