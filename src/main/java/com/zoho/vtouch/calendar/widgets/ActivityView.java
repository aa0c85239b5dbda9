/*
 * Draws an outlined rounded rectangle with a vertically centred text label and two corner handle
 * drawables, and lets the user drag a handle to move the top or bottom edge. Touch handling
 * matches the edit view: a hit test on touch down picks the handle, and each move sets that edge
 * to its start value plus the finger's offset. Here, moves are only applied if the top stays above
 * 0, the bottom stays below layoutHeight, and the two edges stay at least gap apart. The rectangle
 * is a static field, so every instance draws and drags the same object.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zoho.vtouch.calendar.R;

public class ActivityView extends View {
  /**
   * Infinite until setLayoutHeight is called, so the bottom edge has no lower limit and setRectF
   * leaves bottom unclamped.
   */
  private float layoutHeight = Float.POSITIVE_INFINITY;
  private static final int TOP_DOT = 1;
  private static final int BOTTOM_DOT = 2;

  Paint mLinePaint;
  Drawable mTopDrawable, mBottomDrawable;
  int alignment;
  /**
   * Static: one rectangle shared by all ActivityView instances; setRectF and resetRect replace it
   * for every one of them.
   */
  static RectF rectF = new RectF(-1, -1, -1, -1);
  StaticLayout staticLayout;
  TextPaint mTextPaint;

  Point start = new Point();
  private String mText = "";
  private int mHeight;
  int dotValue = TOP_DOT;
  private int startTop, startBottom;
  private int mPaddingLeft = 0;
  /**
   * Minimum distance kept between top and bottom while dragging; 0 until setLayoutHeight sets it.
   */
  private float gap = 0;

  public ActivityView(Context context) {
    super(context);
    init(context, null);
  }

  public ActivityView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @TargetApi(21)
  public ActivityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private int getDotValue(float x, float y) {
    if (rectF.bottom + 100 > y && rectF.bottom - 100 < y && rectF.right - 100 > x && rectF.right - 100 - 100 < x) {
      return BOTTOM_DOT;
    } else if (rectF.top + 100 > y && rectF.top - 100 < y && rectF.left + 100 < x && rectF.left + 100 + 100 > x) {
      return TOP_DOT;
    } else {
      return -1;
    }
  }

  private void init(Context context, AttributeSet attrs) {
    mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTextPaint = new TextPaint();
    mTextPaint.setTextSize(30);
    mLinePaint.setStyle(Paint.Style.STROKE);
    mLinePaint.setStrokeWidth(4);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActivityView, 0, 0);

    mTopDrawable = a.getDrawable(R.styleable.ActivityView_resizeCornerDrawable);
    mBottomDrawable = a.getDrawable(R.styleable.ActivityView_resizeCornerDrawable);
    a.recycle();
  }

  public int getAlignment() {
    return alignment;
  }

  public RectF getRectF() {
    return rectF;
  }

  @Override
  public void onDraw(Canvas canvas) {

    canvas.drawRoundRect(rectF, 8, 8, mLinePaint);
    // Centres the text on the box: ascent is negative and descent positive, so subtracting half
    // their sum moves the baseline down from the midpoint. Example: top 100, bottom 200, ascent
    // -28, descent 7 gives 150 + 10.5 = 160.5.
    float textBaseline = (rectF.top + rectF.bottom) / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2;

    // Text starts two stroke widths (8 px) plus the caller's padding in from the left edge.
    canvas.drawText(mText, rectF.left + mLinePaint.getStrokeWidth() * 2 + mPaddingLeft, textBaseline, mTextPaint);
    mTopDrawable.setBounds((int) (rectF.left + 100), (int) rectF.top - 20, (int) rectF.left + 140, (int) rectF.top + 20);
    mBottomDrawable.setBounds((int) (rectF.right - 140), (int) rectF.bottom - 20, (int) rectF.right - 100, (int) rectF.bottom + 20);
    mTopDrawable.draw(canvas);
    mBottomDrawable.draw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = getResources().getDimensionPixelSize(R.dimen.def_line_space) * 24;
    // Replaces the size set by super.onMeasure with the offered width and 24 times def_line_space.
    setMeasuredDimension(width, height);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        start.x = (int) event.getX();
        start.y = (int) event.getY();
        startBottom = (int) rectF.bottom;
        startTop = (int) rectF.top;
        int dotVal = getDotValue(event.getX(), event.getY());
        if (dotVal == BOTTOM_DOT) {
          dotValue = BOTTOM_DOT;
          getParent().requestDisallowInterceptTouchEvent(true);

          return true;
        } else if (dotVal == TOP_DOT) {
          dotValue = TOP_DOT;
          getParent().requestDisallowInterceptTouchEvent(true);

          return true;
        } else {
          dotValue = -1;
          getParent().requestDisallowInterceptTouchEvent(false);

          return false;
        }
      case MotionEvent.ACTION_POINTER_DOWN:
        break;
      case MotionEvent.ACTION_POINTER_UP:
        break;
      case MotionEvent.ACTION_UP:
        dotValue = -1;
        getParent().requestDisallowInterceptTouchEvent(false);

      case MotionEvent.ACTION_MOVE:
        if (dotValue == BOTTOM_DOT) {
          // A rejected position leaves the edge unchanged but still returns true so the drag
          // continues. Example: layoutHeight 2400 gives gap 50; with top 100, newY 140 fails 140 >
          // 150 and is ignored.
          float newY = (startBottom + event.getY() - start.y);
          if (newY > rectF.top + gap && newY < layoutHeight) {
            rectF.bottom = (newY);
            invalidate();
          }
          return true;
        } else if (dotValue == TOP_DOT) {
          float newY = (startTop + event.getY() - start.y);
          // Top must stay strictly above 0 and more than gap above the bottom edge.
          if (newY < rectF.bottom - gap && newY > 0) {
            rectF.top = newY;
            invalidate();
          }
          return true;
        } else {
          return false;
        }
    }
    return false;
  }

  public void resetRect() {
    // Replaces the shared object, so a RectF obtained earlier from getRectF or passed to setRectF
    // is no longer the one drawn.
    rectF = new RectF(-1, -1, -1, -1);
  }

  public void setBottomCircleDrawable(Drawable drawable) {
    mBottomDrawable = drawable;
  }

  public void setLayoutHeight(float layoutHeight) {
    this.layoutHeight = layoutHeight;
    // Gap is half of one twenty-fourth of the height; for example, 2400 gives 50.
    gap = layoutHeight / 24 / 2;
  }

  public void setLineColor(@ColorInt int color) {
    this.mLinePaint.setColor(color);
  }

  public void setPaddingTextLeft(int paddingLeft) {
    this.mPaddingLeft = paddingLeft;
  }

  /**
   * Stores the caller's object in the shared static field and changes it: the sides move in by the
   * stroke width of 4, and top and bottom are clamped to 0..layoutHeight. Example with
   * layoutHeight 2400: (0,-10,500,2500) becomes (4,0,496,2400).
   */
  public void setRectF(RectF rectF) {
    this.rectF = rectF;
    rectF.left += mLinePaint.getStrokeWidth();
    rectF.right -= mLinePaint.getStrokeWidth();
    rectF.top = Math.max(rectF.top, 0);
    rectF.bottom = Math.min(rectF.bottom, layoutHeight);
    invalidate();
  }

  public void setRectTop(int top) {
    // Unlike dragging, this applies no bounds or gap check.
    this.rectF.top = top;
    invalidate();
  }

  public void setText(String text) {
    this.mText = text;
    if (text == null) {
      this.mText = "";
    }
    staticLayout = new StaticLayout(mText, mTextPaint, (int) mTextPaint.measureText(mText), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

    invalidate();
  }

  public void setTextColor(@ColorInt int color) {
    this.mTextPaint.setColor(color);
  }

  public void setTopCircleDrawable(Drawable drawable) {
    mTopDrawable = drawable;
  }

}
