/*
 * Turns edge-drag callbacks from a DragView into auto-scrolling: left and right drags page the
 * list with a smooth scroll to the neighbouring item, and top and bottom drags nudge a nested
 * scroll view by 50 px. Each axis runs a runnable that reposts itself on every animation frame,
 * and onDragNone and onDragDrop stop both loops and clear the direction fields. A drop parses the
 * clip data and passes the edit to the adapter. Separately, a child can call forceInterceptTouches
 * to make this view take over the rest of the current gesture.
 */
package com.zoho.vtouch.calendar.widgets;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.adapters.BaseAdapter;
import com.zoho.vtouch.calendar.listeners.TouchInterceptor;

import org.jetbrains.annotations.NotNull;

public class DragRecyclerView extends SwipeLimitedRecyclerView implements DragView.DragListener, TouchInterceptor {
    private static final String TAG = "DragRecyclerView";
    private final int mScrollMinDistance = 50;
    private final int mScrollThreshold = 0;
    private LinearLayoutManager mLayoutManager;
    /**
     * 1 means left, 2 right and -1 none; getCurrentView and getNextPosition both read it.
     */
    private int mDirection;
    /**
     * 1 means top, 2 bottom and -1 none; scrollToTB treats any value other than 1 as downward.
     */
    private int mDirectionTB;
    /**
     * A child sets this mid-gesture and the next ACTION_DOWN clears it, so it lasts for one
     * gesture only.
     */
    private boolean forceTouchInterception = false;

    public DragRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * Reposts itself on each animation frame until removed; removing first keeps at most one
     * pending copy, even when onDragLeft or onDragRight also calls run() directly.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollIfNecessary();
            removeCallbacks(mScrollRunnable);
            ViewCompat.postOnAnimation(DragRecyclerView.this, this);
        }
    };

    private final Runnable mScrollRunnableTB = new Runnable() {
        @Override
        public void run() {
            scrollIfNecessaryTB();
            removeCallbacks(mScrollRunnableTB);
            ViewCompat.postOnAnimation(DragRecyclerView.this, this);
        }
    };

    /**
     * Time of the last horizontal scroll; starting at 0 makes the first check scroll at once,
     * since now minus 0 is far above 700 ms.
     */
    long mDragScrollStartTimeInMs = 0;
    long mDragScrollStartTimeInMsTB = 0;
    private void scrollIfNecessary() {
        long now = System.currentTimeMillis();
        long scrollDuration = mDragScrollStartTimeInMs == Long.MIN_VALUE ? 0 : now - mDragScrollStartTimeInMs;
        // Throttles paging to at most one smooth scroll per 700 ms even though the check runs
        // every frame: after a scroll at t=1000 the next can come at t=1701 or later.
        if (scrollDuration > 700) {
            smoothScrollToPosition(getNextPosition());
            mDragScrollStartTimeInMs = now;
        }
    }

    private void scrollIfNecessaryTB() {
        long now = System.currentTimeMillis();
        long scrollDuration = mDragScrollStartTimeInMsTB == Long.MIN_VALUE ? 0 : now - mDragScrollStartTimeInMsTB;
        if (scrollDuration > 00) {
            scrollToTB();
            mDragScrollStartTimeInMsTB = now;
        }
    }

    private void scrollToTB(){
        if(getScroll() != null){
            // Top gives a negative offset, so the content moves up by 50 px; any other direction
            // moves it down by 50 px.
            int offset = mDirectionTB == 1 ? -50 : 50;
            getScroll().scrollBy(0, offset);
        }
    }

    @Nullable
    @Override
    public View getCurrentView() {
        // With no direction set, the first fully visible item is used.
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (mDirection == 1) //left
            position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        else if (mDirection == 2) //right
            position = mLayoutManager.findLastVisibleItemPosition();
        // When no item is fully visible the lookup gives -1, so the first partly visible item is
        // used instead and a view is still found.
        if (-1 == position)
            position = mLayoutManager.findFirstVisibleItemPosition();
        return mLayoutManager.findViewByPosition(position);
    }

    public int getCurrentPosition() {
        return mLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * For example, with items 4 to 7 visible and item 4 fully shown, left gives 3 and right gives
     * 8; with no direction it returns the first fully visible item.
     */
    public int getNextPosition() {
        int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (mDirection == 1) //left
            position = mLayoutManager.findFirstCompletelyVisibleItemPosition() - 1;
        else if (mDirection == 2) //right
            position = mLayoutManager.findLastVisibleItemPosition() + 1;
        return position;
    }

    public ScrollView getScroll() {
        if (getLayoutManager() != null) {
            for (int i = 0; i < getLayoutManager().getChildCount(); i++) {
                getLayoutManager().getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public void onDragRight() {
        mDirection = 2;
        // Calling run() here scrolls at once if 700 ms have passed, then starts the per-frame
        // loop.
        mScrollRunnable.run();
    }

    @Override
    public void onDragLeft() {
        mDirection = 1;
        mScrollRunnable.run();
    }

    @Override
    public void onDragTop() {
        mDirectionTB = 1;
        mScrollRunnableTB.run();
    }

    @Override
    public void onDragBottom() {
        mDirectionTB = 2;
        mScrollRunnableTB.run();
    }

    @Override
    public void onDragNone() {
        // DragView calls this before each edge check, so a scroll loop keeps running only while
        // the drag stays inside its zone.
        mDirection = -1;
        mDirectionTB = -1;
        removeCallbacks(mScrollRunnable);
        removeCallbacks(mScrollRunnableTB);
    }

    @Override
    public void onDragDrop(DragEvent event) {
        mDirection = -1;
        mDirectionTB = -1;
        removeCallbacks(mScrollRunnable);
        removeCallbacks(mScrollRunnableTB);
        // The clip data must hold at least three items, and items 1 and 2 must be decimal longs;
        // the adapter must be a BaseAdapter. Otherwise getItemAt, parseLong or the cast throws.
        ClipData clipData = event.getClipData();
        String eventModelClipData = clipData.getItemAt(0).getText().toString();
        long addMinutes = Long.parseLong(clipData.getItemAt(1).getText().toString());
        long eventDuration = Long.parseLong(clipData.getItemAt(2).getText().toString());
        ((BaseAdapter) getAdapter()).editEvent(eventModelClipData, addMinutes, eventDuration, event.getX(), event.getY());
    }

    @Override
    public void onDragCancel() {
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);

        // Any layout manager that is not a LinearLayoutManager throws ClassCastException here, and
        // every position lookup above depends on this field.
        mLayoutManager = (LinearLayoutManager) layout;
    }

    @Override
    public void forceInterceptTouches() {
        forceTouchInterception = true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent motionEvent) {
        // Resetting on ACTION_DOWN limits a forced interception to the gesture in which a child
        // asked for it, such as an EventChipLayout swipe past touch slop.
        if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            forceTouchInterception = false;
        }
        // Once forced, returning true takes the rest of the gesture's events away from the child.
        return forceTouchInterception || super.onInterceptTouchEvent(motionEvent);
    }
}
