/*
 * Draws a grid of evenly spaced horizontal rules plus a vertical rule on the right edge, sized so
 * its height is the rule count times the spacing. Every constructor runs init, which reads
 * spacing, count, colour and the boundary flag from XML attributes or resource defaults. onMeasure
 * and onDraw both use those values, with an extra padding at top and bottom only when boundary
 * time is shown. Long clicks reach setLongClickListener's listener through performLongClick,
 * together with the touch point and the stored adapter position.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.listeners.RuledViewLongClickListener;

public class RuledView extends View {

  Paint mLinePaint;
  private int mWidth;

  private int lineSpace;
  private int lineCount;
  private int lineColor;
  private int mHeight;

  /**
   * Passed back unchanged to the long-click listener so the caller can tell which item was
   * pressed.
   */
  private long adapterPosition;
  private RuledViewLongClickListener mLongClickListener;
  private boolean showBoundaryTime = false;

  public RuledView(Context context) {
    super(context);
    init(context, null);
  }

  /**
   * With a null attribute set, as from the one-argument constructor, every value falls back to the
   * resource default given here.
   */
  private void init(Context context, AttributeSet set){

    TypedArray a = context.getTheme().
        obtainStyledAttributes(
            set,
            R.styleable.RuledView,
            0, 0);

    try{
      lineSpace = a.getInt(R.styleable.RuledView_lineSpace, getResources().getDimensionPixelSize(R.dimen.def_line_space));
      lineCount = a.getInt(R.styleable.RuledView_lineCount, getResources().getInteger(R.integer.default_line_count));
      lineColor = a.getColor(R.styleable.RuledView_dividerColor, getResources().getColor(R.color.gridDividerColor));
      // The padding comes from a dimension resource rather than an attribute, and is zeroed just
      // below when boundary time is off, so measure and draw can add it unconditionally.
      boundaryPadding = context.getResources().getDimensionPixelSize(R.dimen.timeline_vertical_padding);
      showBoundaryTime = a.getBoolean(R.styleable.RuledView_showBoundaryTime, false);

      if (!showBoundaryTime){
        boundaryPadding = 0;
      }
    } finally {
      // In finally so the TypedArray is recycled even if a read throws.
      a.recycle();
    }

    mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLinePaint.setColor(lineColor);

  }

  private int boundaryPadding;

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (showBoundaryTime) {

      // Draws lineCount + 1 rules so both ends of the range are marked. With lineCount 24,
      // lineSpace 60 and padding 10, rules fall at y 10, 70, ... 1450, inside a measured height of
      // 1460.
      for (int i = 0; i <= lineCount; i++) {
        canvas.drawLine(0, lineSpace * i + boundaryPadding, mWidth, lineSpace * i + boundaryPadding, mLinePaint);
      }
    } else {
      // Draws lineCount rules from y 0 upward, so the bottom edge gets none. With 24 and 60, the
      // last rule is at 1380 in a height of 1440.
      for (int i = 0; i < lineCount; i++) {
        canvas.drawLine(0, lineSpace * i, mWidth, lineSpace * i, mLinePaint);
      }

    }

    //Draw right vertical line
    canvas.drawLine(mWidth, 0, mWidth, mHeight, mLinePaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Width is the spec size whatever the mode, while height ignores the spec and depends only on
    // the rule count, spacing and padding.
    mWidth = MeasureSpec.getSize(widthMeasureSpec);
    mHeight = lineCount * lineSpace;

    if (showBoundaryTime){
      mHeight = mHeight + boundaryPadding* 2;
    }

    setMeasuredDimension(mWidth, mHeight);
  }

  @Override
  public boolean performLongClick(float x, float y) {
    // The listener is called before the default long-click handling runs.
    mLongClickListener.onItemLongClick(RuledView.this,x,y,adapterPosition);
    return super.performLongClick(x, y);
  }

  public void setAdapterPosition(long position) {
    this.adapterPosition = position;
  }

  public void setLineSpace(int lineSpace) {
    this.lineSpace = lineSpace;
    invalidate();
  }

  public void setLongClickListener(RuledViewLongClickListener l) {
    mLongClickListener = l;

    // setOnLongClickListener also makes the view long-clickable. This listener only consumes the
    // event, and the real work happens in performLongClick.
    setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return true;
      }
    });

  }


  public RuledView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context,attrs);
  }

  public RuledView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public RuledView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }
}
