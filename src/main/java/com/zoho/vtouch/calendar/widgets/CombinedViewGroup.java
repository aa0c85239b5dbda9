/*
 * Places its children in one left-to-right row, each measured to an equal share of the group's
 * width, and sets the group's height to that of the tallest child.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CombinedViewGroup extends ViewGroup {

  private int mSingleItemWidth;

  public CombinedViewGroup(Context context) {
    super(context);
  }

  public CombinedViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CombinedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CombinedViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public int getSingleItemWidth() {
    return mSingleItemWidth;
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int pos = 0;
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      // Each child sits at top 0 with its measured size, and x advances by its measured width; the
      // l and t arguments are not used.
      getChildAt(i).layout(pos, 0, pos + getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight());

      pos += getChildAt(i).getMeasuredWidth();
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int maxHeight = 0;
    int childCount = getChildCount();
    // Integer division: width 1080 with 7 children gives 154 each, leaving 2 px unused at the
    // right.
    mSingleItemWidth = getMeasuredWidth() / childCount;
    for (int i = 0; i < childCount; i++) {
      // A height spec of 0 is UNSPECIFIED with size 0, so each child chooses its own height.
      measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(mSingleItemWidth, MeasureSpec.EXACTLY), 0);
      maxHeight = Math.max(maxHeight, getChildAt(i).getMeasuredHeight());
    }
    setMeasuredDimension(getMeasuredWidth(), maxHeight);
  }
}
