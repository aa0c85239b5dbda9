/*
 * Splits a vertical drag between two touch paths. onInterceptTouchEvent watches gestures that a
 * child is handling and takes them over once they turn vertical, while onTouchEvent handles
 * gestures that no child took. Both paths share the down point and the isSwiping flag, so
 * onSwipeStart is called once per gesture and onSwipe always gets the offset from where the finger
 * went down.
 */
package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.listeners.SwipeListener;

/**
 * LinearLayout that reports vertical swipes over it to a SwipeListener: the swipe starts once a
 * drag passes the touch slop vertically, then every move reports the distance from the point the
 * finger went down, and lifting or cancelling ends it. Without a listener, touches pass through
 * to the children as usual.
 */
public class SwipeableLinearLayout extends LinearLayout {

    @Nullable
    private SwipeListener swipeListener;
    private final int touchSlop;
    /**
     * Set on every ACTION_DOWN, in whichever of the two methods sees it, and read by both.
     */
    private float downY;
    private float downX;
    private boolean isSwiping;

    public SwipeableLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(@Nullable SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeListener == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                float dx = event.getX() - downX;
                // The drag must pass the slop and be more vertical than horizontal, so sideways
                // scrolls stay with the children. Returning true below hands the rest of the
                // gesture to onTouchEvent, and the child gets ACTION_CANCEL. With a slop of 16 px
                // and a down at y 100, a move to y 120 with x off by 5 starts the swipe.
                if (!isSwiping && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    isSwiping = true;
                    swipeListener.onSwipeStart(event);
                }
                break;
            default:
                break;
        }
        return isSwiping || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event makes the later moves and the up arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Only the vertical distance is checked here, since no child competes for the
                // gesture. onSwipe then gets the total offset, for example −40 when the finger is
                // 40 px above the down point.
                if (!isSwiping && Math.abs(dy) > touchSlop) {
                    isSwiping = true;
                    swipeListener.onSwipeStart(event);
                }
                if (isSwiping) {
                    swipeListener.onSwipe(dy, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSwiping) {
                    isSwiping = false;
                    swipeListener.onSwipeEnd(event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
