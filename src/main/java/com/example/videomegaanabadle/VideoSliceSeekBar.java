/*
 * On ACTION_DOWN the thumb nearer the press is selected, but only within two thumb radii of it.
 * Each move is mapped from x to a progress value and passed through the clamping setters, and any
 * other action releases the thumb. Every setter change redraws and reports both values to the
 * listener. The playing marker is drawn only between videoPlayingProgress and
 * removeVideoStatusThumb, and setSliceBlocked makes all touches do nothing.
 */
package com.example.videomegaanabadle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track from 0 to the max value with two thumbs that select a slice of it, and a marker for the
 * playing position. The thumbs never pass each other and stay at least the minimum difference
 * apart.
 */
public class VideoSliceSeekBar extends View {
    private static final int SELECT_THUMB_NONE = 0;
    public static final int SELECT_THUMB_LEFT = 1;
    private static final int SELECT_THUMB_RIGHT = 2;

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private SeekBarChangeListener listener;
    private int maxValue = 100;
    /**
     * Set this before moving the thumbs; the setters clamp only against the other thumb's current
     * value, so raising it later does not push the thumbs apart.
     */
    private int progressMinDiff = 0;
    private int leftProgress = 0;
    /**
     * Starts at 0, so until setRightProgress runs, setLeftProgress always yields 0: clamp(v, 0,
     * -diff) returns 0.
     */
    private int rightProgress = 0;
    private int selectedThumb = SELECT_THUMB_NONE;
    private int playingProgress;
    private boolean playingShown = false;
    private boolean blocked = false;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, a density of 2 gives a radius of 20 px; the track is inset by this radius
        // so thumbs at 0 and at max are drawn fully inside the view.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public void setSliceBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /**
     * 1 while the left thumb is dragged, 2 for the right one, 0 otherwise.
     */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void setLeftProgress(int progress) {
        // For example, with max 100, diff 10 and right 50, setLeftProgress(45) gives clamp(45, 0,
        // 40) = 40.
        leftProgress = clamp(progress, 0, rightProgress - progressMinDiff);
        changed();
    }

    public void setRightProgress(int progress) {
        // For example, with left 40 and diff 10, setRightProgress(30) gives 50, and any value
        // above maxValue gives maxValue.
        rightProgress = clamp(progress, leftProgress + progressMinDiff, maxValue);
        changed();
    }

    public void videoPlayingProgress(int progress) {
        playingProgress = progress;
        playingShown = true;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        playingShown = false;
        invalidate();
    }

    /**
     * When high is below low the result is low, because max is applied last.
     */
    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.SeekBarValueChanged(leftProgress, rightProgress);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1, so toProgress never divides by zero before layout has given the view a
        // width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(int progress) {
        // For example, padding 0, radius 20 and width 440 give a track of 400; with max 100,
        // progress 25 maps to 20 + 400 * 25 / 100 = 120. Math.max keeps a max of 0 from dividing
        // by zero.
        return trackStart() + trackWidth() * progress / Math.max(1, maxValue);
    }

    private int toProgress(float x) {
        // This is the inverse of toX: x = 120 gives (100 / 400) * 100 = 25. Presses outside the
        // track give values below 0 or above max, and the setters clamp them.
        return Math.round((x - trackStart()) / trackWidth() * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture, so parent views do not get it while the bar
        // is blocked.
        if (blocked) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - toX(leftProgress));
                float toRight = Math.abs(event.getX() - toX(rightProgress));
                // With a radius of 20, a press more than 40 px from both thumbs selects nothing,
                // and the moves that follow are ignored. Equal distances go to the left thumb, so
                // when both thumbs sit at one x only the left one can be grabbed.
                if (Math.min(toLeft, toRight) <= 2 * thumbRadius) {
                    selectedThumb = toLeft <= toRight ? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == SELECT_THUMB_LEFT) {
                    setLeftProgress(toProgress(event.getX()));
                } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                    setRightProgress(toProgress(event.getX()));
                }
                break;
            // Up, cancel and every other action release the thumb, so the next drag must start
            // with a new press.
            default:
                selectedThumb = SELECT_THUMB_NONE;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the move events that
        // follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, paint);
        paint.setColor(Color.rgb(255, 64, 129));
        // The selected slice is drawn over the grey track, and the thumbs after it so they stay on
        // top.
        canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
        paint.setColor(Color.rgb(63, 81, 181));
        canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
        canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
        if (playingShown) {
            paint.setColor(Color.BLACK);
            // The marker spans the thumb's diameter vertically and is drawn last, over the slice
            // and the thumbs.
            canvas.drawLine(toX(playingProgress), y - thumbRadius, toX(playingProgress), y + thumbRadius, paint);
        }
    }
}
