/*
 * Lays out event chips at absolute positions inside a day column of fixed height. onMeasure reads
 * each child's Rect tag, turns its left and right percentages into pixels within the padded width,
 * and takes top and bottom as pixels. It also enforces a one-line minimum height, sets the chip
 * text's line count and padding, and stores the bounds in this class's LayoutParams. onLayout then
 * places each child exactly at those stored bounds. A horizontal move past touch slop is
 * intercepted and handed to the nearest TouchInterceptor ancestor, so the enclosing list can
 * swipe.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.listeners.TouchInterceptor;

public class EventChipLayout extends ViewGroup {

    /**
     * mMaxHeight and mMaxWidth hold the sizes from the latest measure specs; lineSpace times 24
     * becomes the measured height.
     */
    private int     mMaxHeight, mMaxWidth,lineSpace;
    private float initialTouchX = 0;
    /**
     * Set once a horizontal move passes touchSlop and cleared on each ACTION_DOWN.
     */
    private boolean forceParentTouchHandling = false;
    private int touchSlop = 0;

    //this method is used to get the percent of number
    private int getPercentage(int percentage, int totalHeight) {
        return (totalHeight * percentage)/100;
    }

    public EventChipLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        lineSpace = getResources().getDimensionPixelSize(R.dimen.def_line_space);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are replaced through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height.
        return p instanceof LayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            forceParentTouchHandling = false;
            initialTouchX = ev.getX();
        }else if(ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only horizontal travel is checked, so vertical moves fall through to the default
            // handling.
            if(Math.abs(initialTouchX - ev.getX()) > touchSlop) {
                forceParentTouchHandling = true;
                // Intercepting routes the rest of the gesture to onTouchEvent below, which hands
                // it up to an ancestor.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Bounds come only from the values onMeasure stored, relative to this view; the l, t,
            // r and b arguments are not used.
            child.layout(lp.left, lp.top, lp.right, lp.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        mMaxHeight = MeasureSpec.getSize(heightMeasureSpec);
        mMaxWidth  = MeasureSpec.getSize(widthMeasureSpec);

        final int widthExcludingPadding = mMaxWidth - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        getPaddingRight();

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);
            int textLineHeight = 0;

            // A LinearLayoutCompat child must have a TextView at index 1, whose line height sets
            // the chip's minimum height; other children get 0 and so have no minimum.
            if(child instanceof LinearLayoutCompat){
                TextView textView = (TextView) ((LinearLayoutCompat) child).getChildAt(1);
                textLineHeight = textView.getLineHeight();
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Every child must carry a Rect under R.id.eventLoc, or the lines below throw
            // NullPointerException.
            Rect eventLocation = (Rect) child.getTag(R.id.eventLoc);

            lp.left   = left + getPercentage(eventLocation.left,widthExcludingPadding);
            // Chips that do not start at the column edge get a 3dp inset, and chips at left 0 get
            // 1dp.
            lp.left += Math.round(eventLocation.left != 0 ? getContext().getResources().getDimension(R.dimen.three_dp) : getContext().getResources().getDimension(R.dimen.one_dp));
            lp.right  = left + getPercentage(eventLocation.right,widthExcludingPadding);

            lp.width  = lp.right - lp.left;
            lp.top    = eventLocation.top;
            lp.bottom = eventLocation.bottom;

            // For example, a 20 px event with a 30 px text line grows to 30 px plus 2dp, so at
            // least one line of text fits.
            if(lp.bottom - lp.top <  textLineHeight){
                lp.bottom = lp.top + textLineHeight + Math.round(getContext().getResources().getDimension(R.dimen.two_dp));
            }

            // The child's own vertical padding is added below the event's span.
            lp.bottom += child.getPaddingTop();
            lp.bottom += child.getPaddingBottom();
            lp.height = lp.bottom - lp.top;

            if(child instanceof LinearLayoutCompat){
                AppCompatTextView eventContentView = ((LinearLayoutCompat) child).findViewById(R.id.event_content);
                // Integer division rounds down: a 90 px chip with 5 px padding on each side and 40
                // px lines gives 80 / 40 = 2 lines.
                int childMaxLines = (lp.bottom - lp.top - eventContentView.getPaddingTop() - eventContentView.getPaddingBottom()) / textLineHeight ;
                if(childMaxLines <= 1){
                    int availableSpace = lp.bottom - lp.top - textLineHeight;
                    int paddingStart = eventContentView.getPaddingLeft();
                    int paddingEnd = eventContentView.getPaddingRight();
                    if(availableSpace > 0){
                        // Half the spare space, reduced modulo 4dp, becomes the top padding: with
                        // 10 px spare and 4dp equal to 8 px, the padding is 5 % 8 = 5 px.
                        int padding = availableSpace / 2 ;
                        int minPadding = Math.round(getContext().getResources().getDimension(R.dimen.four_dp));
                        padding = padding % minPadding;
                        eventContentView.setPadding(paddingStart,padding,paddingEnd,0);

                    }else{
                        eventContentView.setPadding(paddingStart,0,paddingEnd,0);
                    }
                    eventContentView.setSingleLine();
                }
                // Runs for every LinearLayoutCompat child, so a single-line chip also gets a
                // max-lines value of 1 or less.
                eventContentView.setMaxLines(childMaxLines);
            }

            child.setLayoutParams(lp);
            // measureChild combines these specs with lp.width and lp.height, which are exact pixel
            // sizes here, so each child is measured to its computed box.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // The height is fixed at 24 line spaces whatever the children need, and the width is the
        // spec size.
        setMeasuredDimension(mMaxWidth,
                lineSpace * 24);
    }

    /**
     * Pixel bounds that onMeasure writes and onLayout reads, relative to this view.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        int top;
        int left;
        int bottom;
        int right;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

    }

    @Override
    public EventChipLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public EventChipLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public EventChipLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    public EventChipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        lineSpace = getResources().getDimensionPixelSize(R.dimen.def_line_space);
    }

    public EventChipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        lineSpace = getResources().getDimensionPixelSize(R.dimen.def_line_space);
    }

    @TargetApi(21)
    public EventChipLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After an interception, the nearest TouchInterceptor ancestor (such as DragRecyclerView)
        // is told to force interception, so its next onInterceptTouchEvent returns true and it
        // takes over the gesture; this view consumes nothing.
        if(forceParentTouchHandling) {
            ViewParent parent = getParent();
            while (parent != null) {
                if (parent instanceof TouchInterceptor) {
                    ((TouchInterceptor)parent).forceInterceptTouches();
                    break;
                }
                parent = parent.getParent();
            }
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setLineSpace(int lineSpacing){
        // The new value becomes the measured height on the next measure pass.
        lineSpace = lineSpacing;
        invalidate();
    }
}
