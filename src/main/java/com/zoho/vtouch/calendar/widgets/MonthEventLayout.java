/*
 * Positions event chips on a row of day columns. Each child carries its start column, end column
 * and row number as view tags, and onMeasure turns these into bounds stored in the child's
 * LayoutParams. The column count comes from an XML attribute, or from the working-day count when
 * the parent's tag marks a work view. onLayout applies the stored bounds with small dp insets. The
 * layout's own height is the lowest chip's bottom plus 2dp, resolved against the height spec.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.helper.CalendarHelper;

public class MonthEventLayout extends ViewGroup {

    private final int allowedChildCount = 5;
    private int mMaxHeight;
    private int mMaxWidth;
    /**
     * Number of columns. It stays 7 unless the attribute or the work-view check changes it, and
     * the one-argument and four-argument constructors skip init and keep 7.
     */
    private int noOfChildViews = 7;


    public MonthEventLayout(Context context) {
        super(context);

    }

    public MonthEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MonthEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public MonthEventLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MonthEventLayout, 0, 0);
        noOfChildViews = typedArray.getInt(R.styleable.MonthEventLayout_noOfChildViews, 7);
        typedArray.recycle();
    }

    /**
     * Resolves desiredSize against the spec: UNSPECIFIED returns it, AT_MOST caps it, and EXACTLY
     * uses the spec size. For example, desired 94 under AT_MOST 80 gives 80.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result = 0;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);


        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
        }
        return result;
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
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
            // Insets the chip 3dp on the left and 2dp on the right, and shifts the whole chip down
            // by 1dp, so it keeps its height and loses 5dp of width. Unplaced chips, whose top and
            // bottom are both -1, get zero height.
            leftX = lp.left + getResources().getDimensionPixelOffset(R.dimen.three_dp);
            topY = lp.top + getResources().getDimensionPixelOffset(R.dimen.one_dp);
            rightX = lp.right - getResources().getDimensionPixelOffset(R.dimen.two_dp);
            bottomY = lp.bottom + getResources().getDimensionPixelOffset(R.dimen.one_dp);
            view.layout(leftX, topY, rightX, bottomY);

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        mMaxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        mMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int finalWidth = (mMaxWidth - paddingLeft - paddingRight);
        // Requires the parent to be a View whose isWorkView tag is a String, since a missing tag
        // makes contains throw. Once changed here, noOfChildViews keeps the working-day count for
        // later measures.
        if (((String) ((View) getParent()).getTag(R.id.isWorkView)).contains("true")) {
            noOfChildViews = CalendarHelper.getInstance().getNumberOfWorkingDays();
        }

        // Integer column width. 703 px across 7 columns gives 100, and the 3 px remainder on the
        // right stays unused.
        int singleEventWidthPerGridCell = finalWidth / noOfChildViews;
        int currentViewRowCount = 0;
        int dayMonthViewSize = 0;
        int maxBottom = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // Each child must carry Integer tags for startCell, endCell and rowNum, or the cast
            // fails. Both cells are zero-based and inclusive: start 2 and end 4 with 100 px
            // columns give left 200 and right 500, plus the left padding, which is three columns
            // wide.
            int gridCount = (int) child.getTag(R.id.startCell);
            lp.left = paddingLeft + (gridCount * singleEventWidthPerGridCell);
            lp.right = paddingLeft + singleEventWidthPerGridCell + (((int) child.getTag(R.id.endCell)) * singleEventWidthPerGridCell);

            currentViewRowCount = child.getMeasuredHeight();

            // A row number of -1 marks a child that is not placed
            if ((int) child.getTag(R.id.rowNum) == -1) {
                lp.top = lp.bottom = -1;
            } else {
                // Rows stack at the child's own height plus marginTop for each row above. Row 2
                // with 20 px chips and marginTop 4 gives top = paddingTop + 40 + 8, with the
                // bottom 20 below that.
                lp.top = paddingTop + (((int) child.getTag(R.id.rowNum)) * currentViewRowCount) + ((((int) child.getTag(R.id.rowNum)) != 0) ? ((int) child.getTag(R.id.rowNum)) * lp.marginTop : 0);
                lp.bottom = lp.top + currentViewRowCount;
            }

            dayMonthViewSize = lp.bottom;

            // maxBottom stores a bottom plus 2dp, and the next bottom is compared against that
            // padded value. At density 1, bottoms of 68 and then 92 give 70 and then 94.
            if (dayMonthViewSize > maxBottom) {
                maxBottom = Math.round(getContext().getResources().getDimension(R.dimen.two_dp)) + lp.bottom;
            }

        }


        // Width is the spec size as given, and height is maxBottom resolved by measureDimension.
        // With no placed children, maxBottom stays 0.
        setMeasuredDimension(mMaxWidth, measureDimension(maxBottom, heightMeasureSpec));
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public MonthEventLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MonthEventLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new MonthEventLayout.LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Bounds computed in onMeasure, before onLayout applies its insets.
         */
        int left, top, right, bottom;
        /**
         * Extra gap added once for each row above the chip. It is 0 unless a caller sets it.
         */
        public int marginTop = 0;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

    }


}
