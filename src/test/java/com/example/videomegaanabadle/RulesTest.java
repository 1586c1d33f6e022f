/*
 * Checks pure formatting and clamping rules: time labels, byte-size labels, and how
 * VideoSliceSeekBar keeps its two thumbs apart and frozen while blocked.
 */
package com.example.videomegaanabadle;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.videomegaanabadle.ffmpeg.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void timesShowMinutesAndSecondsAndHoursOnlyInTheGallery() {
        // 59,999 ms truncates to 59 whole seconds. 3,725,000 ms is 1 h 2 min 5 s, which
        // milliSecondsToTimer shows with an hour field while formatTimeUnit folds the hour into 62
        // minutes.
        assertEquals("00:59", Utilities.milliSecondsToTimer(59_999));
        assertEquals("1:02:05", Utilities.milliSecondsToTimer(3_725_000));
        assertEquals("02:05", AddAudioInVideo.formatTimeUnit(125_000, true));
        assertEquals("62:05", AddAudioInVideo.formatTimeUnit(3_725_000, true));
    }

    @Test
    public void byteCountsUseSiOrBinaryUnits() {
        // Fixes the locale so the single decimal is written with a dot.
        Locale.setDefault(Locale.US);
        assertEquals("999 B", SelectAudio.humanReadableByteCount(999, true));
        // SI divides by 1000, giving 1.536 and "1.5 kB", while binary divides by 1024, giving
        // exactly "1.5 KiB". 999 stays in bytes because it is below one unit.
        assertEquals("1.5 kB", SelectAudio.humanReadableByteCount(1536, true));
        assertEquals("1.5 KiB", SelectAudio.humanReadableByteCount(1536, false));
        assertEquals("4.2 MB", SelectAudio.humanReadableByteCount(4_200_000, true));
    }

    @Test
    public void sliceThumbsNeitherCrossNorMoveWhileBlocked() {
        VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 320, 40);
        bar.setMaxValue(1000);
        bar.setLeftProgress(0);
        bar.setRightProgress(1000);
        bar.setProgressMinDiff(100);
        // With a minimum gap of 100, the left thumb stops at 1000 - 100 = 900. The right thumb
        // then cannot drop below 900 + 100 = 1000.
        bar.setLeftProgress(950);
        assertEquals(900, bar.getLeftProgress());
        bar.setRightProgress(0);
        assertEquals(1000, bar.getRightProgress());

        bar.setSliceBlocked(true);
        long now = SystemClock.uptimeMillis();
        // A press at x 310 near the right end and a drag to the middle would move the right thumb
        // if it were unblocked. While blocked, progress stays at 1000 and no thumb is selected.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 310, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 20, 0));
        assertEquals(1000, bar.getRightProgress());
        assertEquals(0, bar.getSelectedThumb());
    }
}
