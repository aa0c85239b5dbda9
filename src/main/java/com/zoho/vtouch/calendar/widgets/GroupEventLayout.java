/*
 * Stacks its children vertically, each spanning the padded width with a 2dp gap above it. Its own
 * height comes from one of three sources. By default it is the parent's spec. More than three
 * children switch it to 28dp per child plus padding, and forceExpand overrides both with a fixed
 * height. expand animates the layout height instead, and a registered SizeChangeListener hears
 * each resulting size change.
 */
package com.zoho.vtouch.calendar.widgets;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.vtouch.calendar.R;

public class GroupEventLayout extends ViewGroup {
    /**
     * Length of the expand animation in milliseconds.
     */
    private static final int DURATION = 300;
    /**
     * mExpandedHeight is both the animation start value and the forced height, and only
     * forceExpand assigns it. mMaxHeight is recomputed on each measure.
     */
    private int mDefaultHeight, mExpandedHeight, mMaxHeight;
    /**
     * Becomes true once expand(int) runs. forceExpand leaves it unchanged.
     */
    private boolean mIsExpand = false;
    private SizeChangeListener mSizeChangeListener;
    /**
     * While true, onMeasure reports mExpandedHeight whatever the spec or child count. expand(int)
     * clears it.
     */
    private boolean isFromForceExpand = false;

    public GroupEventLayout(Context context) {
        super(context);
    }

    public GroupEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public GroupEventLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public void expand() {
        expand(mExpandedHeight);
    }

    /**
     * Layout params must already exist, so the view needs a parent or params set beforehand.
     * setLayoutParams requests a new layout, which applies the height at once without animation.
     */
    public void forceExpand(int expandHeight) {
        mExpandedHeight = expandHeight;
        isFromForceExpand = true;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = expandHeight;
        setLayoutParams(lp);
        invalidate();
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutParams lp;
        View view;
        int leftX, rightX, bottomY, topY;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            lp = (LayoutParams) view.getLayoutParams();
            topY = lp.top;
            leftX = lp.left;
            rightX = lp.right;
            bottomY = lp.bottom;
            view.layout(leftX, topY, rightX, bottomY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        mDefaultHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Each child is budgeted 26dp plus a 2dp gap. At density 1, four children with no padding
        // give 4 × 26 + 4 × 2 = 112, and because 4 > 3 this replaces the spec height.
        mMaxHeight = getResources().getDimensionPixelOffset(R.dimen.twenty_six_dp) * count + getResources().getDimensionPixelOffset(R.dimen.two_dp) * count + getPaddingTop() + getPaddingBottom();
        if (count > 3) {
            mDefaultHeight = mMaxHeight;
        }
        // A forced height takes precedence over both the spec height and the child-count height.
        if(isFromForceExpand)
            mDefaultHeight = mExpandedHeight;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int x = width - getPaddingRight();
        int rightX = getPaddingLeft();
        int y = getPaddingTop();
        LayoutParams lp;

        View childView;
        // Each child starts 2dp below the previous child's bottom. Its left and right edges are
        // the padding bounds, and its height is its measured height.
        for (int i = 0; i < count; i++) {
            childView = getChildAt(i);
            lp = (LayoutParams) childView.getLayoutParams();
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int topY = getResources().getDimensionPixelOffset(R.dimen.two_dp) + y;
            lp.left = rightX;
            lp.right = x;
            lp.top = topY;

            lp.bottom = childView.getMeasuredHeight() + topY;
            y = childView.getMeasuredHeight() + topY;
        }
        setMeasuredDimension(width, mDefaultHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The listener is optional. It is told before the superclass handles the change.
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }

    /**
     * Animates the layout height from mExpandedHeight to expandHeight over DURATION. On each frame
     * the value goes into the layout params, and setLayoutParams triggers a new layout. Clearing
     * isFromForceExpand stops onMeasure from reporting the forced height during and after the
     * animation.
     */
    public void expand(int expandHeight) {
        mIsExpand = true;
        isFromForceExpand = false;
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(mExpandedHeight, expandHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int animatedValue = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.height = animatedValue;
                setLayoutParams(lp);
                // Update Height
            }
        });
        valueAnimator.setDuration(DURATION);
        valueAnimator.start();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies only width and height. Bounds are rebuilt on the next measure.
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Child bounds in this view's coordinates, filled by onMeasure and applied by onLayout.
         */
        int left, top, right, bottom;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Receives the new and old width and height from onSizeChanged.
     */
    public interface SizeChangeListener {

        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

}
