package com.zoho.vtouch.calendar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout whose height is limited to a maximum (setMaxHeight), or pinned to an exact value
 * (setFixedHeight, used while the hour rows of the day view are resized). A fixed height wins over
 * the maximum; zero or less means "not set" for both.
 */
public class HeightClampedLinearLayout extends LinearLayout {

    private int maxHeight;
    private int fixedHeight;

    public HeightClampedLinearLayout(Context context) {
        super(context);
    }

    public HeightClampedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightClampedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight) {
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    public void setFixedHeight(int fixedHeight) {
        if (this.fixedHeight != fixedHeight) {
            this.fixedHeight = fixedHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        } else if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
