/*
 * Builds a 6-by-7 month grid. The constructors inflate 42 day cells, and setMonthDisplayHelper
 * later fills in each cell's day number and a few sample event chips. onMeasure sizes each cell to
 * one column and one row of the available space, and it records the cell's position in the cell's
 * own LayoutParams. onLayout then places each child at that stored position. Positions exist only
 * after a measure pass, and children must carry GridView.LayoutParams for the casts in both passes
 * to succeed.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.vtouch.calendar.R;

public class GridView extends ViewGroup {

    /**
     * Null until setMonthDisplayHelper runs. setChildData reads it, so it must not run before a
     * helper is set.
     */
    MonthDisplayHelper monthDisplayHelper;
    /**
     * Color resources for the event chips. addViews picks one with an index taken modulo 6, so the
     * array needs at least six entries.
     */
    int colors[] = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6};

    public GridView(Context context) {
        super(context);
        init();
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @TargetApi(21)
    public GridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void addChildViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // 42 matches the cells that setChildData later reads by index 0 to 41 with getChildAt.
        for (int loop = 0; loop < 42; loop++) {
            // Inflating against this view without attaching gives the cell layout params from
            // generateLayoutParams(AttributeSet), which are GridView.LayoutParams. The "8" stays
            // until setChildData runs.
            View child = layoutInflater.inflate(R.layout.day_of_month, this, false);
            TextView textView = (TextView) child.findViewById(R.id.textView);
            textView.setText("8");
            addView(child);

        }
    }

    /**
     * Clears the container first so repeated calls do not pile up chips. Cell i gets i % 3 chips,
     * and chip j takes colors[(i * j) % 6]. For example, cell 5 gets two chips: j = 0 uses color1
     * and j = 1 uses color6 (index 5).
     */
    private void addViews(LinearLayout rootLayout, int i) {
        rootLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(rootLayout.getContext());

        for (int j = 0; j < (i % 3); j++) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.month_event_chip, rootLayout, false);
            textView.setBackgroundColor(getResources().getColor(colors[(i * j) % 6]));
            textView.setText("event ");
            rootLayout.addView(textView);
        }

    }

    private void init() {

        addChildViews();
    }

    /**
     * Walks the cells in row-major order with row = loop / 7 and column = loop % 7, so cell 15
     * shows the helper's day at row 2, column 1.
     */
    private void setChildData() {
        for (int loop = 0; loop < 42; loop++) {
            View child = getChildAt(loop);
            TextView textView = (TextView) child.findViewById(R.id.textView);
            textView.setText(Integer.toString(monthDisplayHelper.getDayAt((loop / 7), loop % 7)));
            addViews((LinearLayout) child.findViewById(R.id.event_view_group), loop);
        }

    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added. This keeps the casts
        // in onMeasure and onLayout valid.
        return p instanceof LayoutParams;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int maxWidth = 0;
        maxWidth = getWidth();
        LayoutParams lp;
        View child;
        int w;
        int h;
        int x;
        int y;
        // Uses only the offsets computed in onMeasure and the measured sizes. The l, t, r and b
        // bounds passed in are not consulted.
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            lp = (LayoutParams) child.getLayoutParams();
            x = lp.x;
            y = lp.y;
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
            child.layout(x, y, x + w, y + h);
        }

    }

    /**
     * Each cell gets a seventh of the width inside the padding and a sixth of the height. At 703 x
     * 600 cells are 100 x 100, and the 3 leftover pixels stay unused.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int count = getChildCount();
        int maxHeight = 0;

        LayoutParams lp;
        View child;
        int y = getPaddingTop();
        int rightX;
        int childW;
        int max;

        rightX = getPaddingLeft();
        // max is the content width. Cells fill it left to right, starting at the left padding.
        max = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int height = View.MeasureSpec.getSize(heightMeasureSpec) / 6;

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = max / 7;

        // Writing lp.width and lp.height before measureChild makes measureChild build fixed-size
        // specs from them, so each cell measures to the computed column width and row height.
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);

            lp = (LayoutParams) child.getLayoutParams();
            lp.width = childWidth;
            lp.height = height;


            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxHeight = child.getMeasuredHeight();
            childW = child.getMeasuredWidth();

            // Wrap to the next row when the child does not fit in the remaining width
            if ((rightX + childW) > getPaddingLeft() + max && rightX != getPaddingLeft()) {
                // The rightX != getPaddingLeft() guard keeps a child wider than the row on the row
                // it starts, rather than wrapping before anything is placed. With max 700 and
                // cells 100 wide, the eighth child would reach 800 > 700, so it starts row two,
                // and 42 cells fill six rows.
                rightX = getPaddingLeft();
                y += maxHeight;
            }

            lp.x = rightX;
            lp.y = y;
            rightX += child.getMeasuredWidth();
        }

        // Height is the last row's top, plus that row's cell height, plus bottom padding. With no
        // padding and a 600 spec, the last row starts at 500 and the total is 600.
        setMeasuredDimension(width, y + maxHeight + getPaddingBottom());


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
        // Only width and height are copied. x and y start at 0 and are replaced on the next
        // measure.
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Cells show their pressed state at once, because the grid is not treated as a scrolling
        // container.
        return false;
    }

    /**
     * Setting a helper refills all 42 cells at once.
     */
    public void setMonthDisplayHelper(MonthDisplayHelper monthDisplayHelper) {
        this.monthDisplayHelper = monthDisplayHelper;
        setChildData();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Left and top offsets of the child inside this view, written by onMeasure and read by
         * onLayout.
         */
        int x, y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }


}
