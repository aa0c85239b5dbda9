package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The hour labels of the day grid (a TimeStripView) with the current-time line (a TimeLineView)
 * drawn over them. The line is linked to the strip so it can follow the strip's hour spacing.
 */
public class TimeStripWithCurrentTimeLineView extends FrameLayout {

    private TimeStripView timeStripView;
    private TimeLineView currentTimeLineView;

    public TimeStripWithCurrentTimeLineView(Context context) {
        super(context);
        init(context);
    }

    public TimeStripWithCurrentTimeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeStripWithCurrentTimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        timeStripView = new TimeStripView(context);
        addView(timeStripView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        currentTimeLineView = new TimeLineView(context);
        currentTimeLineView.setTimeStripView(timeStripView);
        // Hidden until a day that is today is set on it.
        currentTimeLineView.setVisibility(INVISIBLE);
        addView(currentTimeLineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TimeStripView getTimeStripView() {
        return timeStripView;
    }

    public TimeLineView getCurrentTimeLineView() {
        return currentTimeLineView;
    }

    public void hideCurrentTimeLineView() {
        currentTimeLineView.setVisibility(GONE);
    }

    /**
     * Redraws the hour labels and the time bubble after the time format changed; the strip is
     * measured again because the labels may have changed width.
     */
    public void refresh() {
        timeStripView.requestLayout();
        timeStripView.invalidate();
        currentTimeLineView.invalidate();
    }
}
