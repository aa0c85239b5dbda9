/*
 * Stacks at most three children vertically from the top-left padding corner. onMeasure computes
 * each child's rectangle into its ViewMoreGroup.LayoutParams and onLayout applies those
 * rectangles, so layout relies on a preceding measure pass. The group's height is always three
 * rows of the first child's height, and its width is the full width spec size, whatever the child
 * count.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewMoreGroup extends ViewGroup {

    private int mAffordedChildCount = 0;
    private int mMaxWidth;
    private int mMaxHeight;


    public ViewMoreGroup(Context context) {
        super(context);
    }

    public ViewMoreGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewMoreGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ViewMoreGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children with other params are converted through generateLayoutParams, which the casts
        // in onMeasure and onLayout rely on.
        return p instanceof ViewMoreGroup.LayoutParams;
    }

    @Override
    public ViewMoreGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewMoreGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewMoreGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewMoreGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewMoreGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Only width and height are copied; margins or other fields of the source params are
        // dropped.
        return new ViewMoreGroup.LayoutParams(params.width, params.height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int countityEvents = getChildCount();
        int atMostWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        atMostWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        mMaxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mMaxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int countityEventItemWidth = 0;
        int countityEventItemHeight = 0;

        if (countityEvents > 0) {

            View child = getChildAt(0);
            // The first child is measured up front so its height can serve as the row height for
            // every child; it is measured again in the loop.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            countityEventItemWidth = child.getMeasuredWidth();
            countityEventItemHeight = child.getMeasuredHeight();

            // Caps the rows at three; the value stays 3 afterwards and is 0 only until a measure
            // pass sees a child.
            mAffordedChildCount = 3;
        }

        int childTop = getPaddingTop();


        for (int i = 0; i < countityEvents; i++) {
            View child = getChildAt(i);

            ViewMoreGroup.LayoutParams lp = (ViewMoreGroup.LayoutParams) child.getLayoutParams();
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            lp.left = getPaddingLeft();
            lp.right = getPaddingLeft() + child.getMeasuredWidth();

            lp.top = childTop;
            // Each bottom uses the first child's height while childTop advances by the child's own
            // height; with heights 40 and 50 and zero padding, the second row spans 40 to 80 and
            // the third starts at 90.
            lp.bottom = childTop + countityEventItemHeight;

            childTop += child.getMeasuredHeight();

            // Stops after the third child, so later children are neither measured nor positioned.
            if (i == mAffordedChildCount - 1) {
                break;
            }
        }

        // Height is three first-child rows even with fewer children, and 0 with none.
        setMeasuredDimension(atMostWidthSpec, countityEventItemHeight * 3);


    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final int countityEvents = getChildCount();
        int paddingTop = getPaddingTop();


        for (int i = 0; i < countityEvents; i++) {
            final View child = getChildAt(i);
            ViewMoreGroup.LayoutParams lp = (ViewMoreGroup.LayoutParams) child.getLayoutParams();
            // Uses the rectangles stored in onMeasure; the l, t, r and b bounds are not used.
            child.layout(lp.left, lp.top, lp.right, lp.bottom);

            int measuredHeight = child.getMeasuredHeight();
            // Same cut-off as onMeasure, so children after the third are not laid out.
            if (i == mAffordedChildCount - 1) {
                break;
            }
        }

    }


    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Positions in this group's coordinates, written by onMeasure and read by onLayout.
         */
        int left;
        int right;
        int top;
        int bottom;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }


}
