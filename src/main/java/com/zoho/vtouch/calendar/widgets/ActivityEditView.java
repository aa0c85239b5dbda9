/*
 * Draws a filled rectangle with two corner handle drawables and lets the user drag either handle
 * vertically to move the rectangle's top or bottom edge. On touch down, the start point and
 * current edges are recorded and getDotValue decides whether a handle was hit. The chosen handle
 * is kept in dotValue, so later move events change only that edge by the finger's total vertical
 * offset. The rect field serves as both the drawing geometry and the drag state. setRect replaces
 * rect with the caller's object and insets it horizontally by the stroke width.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.zoho.vtouch.calendar.R;

public class ActivityEditView extends View {

    /**
     * Handle identifiers returned by getDotValue and kept in dotValue; -1 means no handle is being
     * dragged.
     */
    private static final int TOP_DOT = 1;
    private static final int BOTTOM_DOT = 2;

    Paint mLinePaint, mBgPaint;
    Drawable mTopDrawable, mBottomDrawable;
    int alignment;
    /**
     * Placeholder geometry until setRect is called; getRect returns this same object, so a
     * caller's edits to it change what is drawn after the next invalidate.
     */
    Rect rect = new Rect(-1, -1, -1, -1);
    StaticLayout staticLayout;
    TextPaint mTextPaint;
    @ColorInt private int mRectBackgroundColor;

    /**
     * Finger position at ACTION_DOWN; every move offset is measured from this point rather than
     * from the previous event.
     */
    Point start = new Point();
    private String mText = "";
    private int mHeight;
    int dotValue = TOP_DOT;
    /**
     * Edge values captured at ACTION_DOWN, so each move sets the edge to its start value plus the
     * total offset instead of adding up per-event steps.
     */
    private int startTop, startBottom;

    public ActivityEditView(Context context) {
        super(context);
        init(context, null);
    }

    public ActivityEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActivityEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public ActivityEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Bottom handle accepts points strictly within 100 px above or below the bottom edge with x
     * between right-200 and right-100; top handle is the mirror at the top edge with x between
     * left+100 and left+200. Bottom is tested first, so it wins where both zones overlap. Example:
     * rect (0,0,500,400), touch (350,420) gives 300<420<500 and 300<350<400, so BOTTOM_DOT.
     */
    private int getDotValue(float x, float y) {
        if (rect.bottom + 100 > y && rect.bottom - 100 < y && rect.right - 100 > x && rect.right - 100 - 100 < x) {
            return BOTTOM_DOT;
        } else if (rect.top + 100 > y && rect.top - 100 < y && rect.left + 100 < x && rect.left + 100 + 100 > x) {
            return TOP_DOT;
        } else {
            return -1;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mRectBackgroundColor = ContextCompat.getColor(context, R.color.activityEditBackgroundColor);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint();
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mRectBackgroundColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(30);
        // Style is set to FILL above and then to STROKE here, so the stroke style is the one in
        // effect for the outline.
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(8);

        // Attributes come from the ActivityView styleable, and both handles are read from the same
        // resizeCornerDrawable attribute.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActivityView, 0, 0);

        mTopDrawable = a.getDrawable(R.styleable.ActivityView_resizeCornerDrawable);
        mBottomDrawable = a.getDrawable(R.styleable.ActivityView_resizeCornerDrawable);
        a.recycle();
    }

    public int getAlignment() {
        return alignment;
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(rect, mLinePaint);
        canvas.drawRect(rect, mBgPaint);
        // Each handle is a 40x40 px square centred on its edge, 100 px in from the left (top) or
        // right (bottom), which lies inside the zone getDotValue accepts.
        mTopDrawable.setBounds(rect.left + 100, rect.top - 20, rect.left + 140, rect.top + 20);
        mBottomDrawable.setBounds(rect.right - 140, rect.bottom - 20, rect.right - 100, rect.bottom + 20);
        mTopDrawable.draw(canvas);
        mBottomDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec and is always 24 times def_line_space; width takes the
        // offered size.
        int height = getResources().getDimensionPixelSize(R.dimen.def_line_space) * 24;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start.x = (int) event.getX();
                start.y = (int) event.getY();
                startBottom = rect.bottom;
                startTop = rect.top;
                int dotValue = getDotValue(event.getX(), event.getY());
                if (dotValue == BOTTOM_DOT) {
                    this.dotValue = BOTTOM_DOT;
                    // Once a handle is hit, the parent is told not to intercept, so move events
                    // keep coming here. Returning false on a miss leaves ACTION_DOWN unconsumed,
                    // so the rest of that gesture is not delivered to this view.
                    getParent().requestDisallowInterceptTouchEvent(true);

                    return true;
                } else if (dotValue == TOP_DOT) {
                    this.dotValue = TOP_DOT;
                    getParent().requestDisallowInterceptTouchEvent(true);

                    return true;
                } else {
                    this.dotValue = -1;
                    getParent().requestDisallowInterceptTouchEvent(false);

                    return false;
                }
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_UP clears the handle and has no break, so control continues into the
                // ACTION_MOVE branch, which then returns false.
                this.dotValue = -1;
                getParent().requestDisallowInterceptTouchEvent(false);

            case MotionEvent.ACTION_MOVE:
                if (this.dotValue == BOTTOM_DOT) {

                    // No bounds are applied here. Example: startBottom 400, start.y 410, event y
                    // 460 gives bottom 450.
                    rect.bottom = (int) (startBottom + event.getY() - start.y);
                    invalidate();

                    return true;
                } else if (this.dotValue == TOP_DOT) {

                    rect.top = (int) (startTop + event.getY() - start.y);
                    invalidate();

                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Keeps the passed object itself and changes it: left and right move in by the stroke width of
     * 8, so (0,0,500,400) becomes (8,0,492,400) for the caller too. Calling again with the same
     * object insets it again.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        rect.left += mLinePaint.getStrokeWidth();
        rect.right -= mLinePaint.getStrokeWidth();
        invalidate();
    }

    public void setRectBackgroundColor(@ColorInt int rectBackgroundColor) {
        mRectBackgroundColor = rectBackgroundColor;
        mBgPaint.setColor(mRectBackgroundColor);
        invalidate();
    }

    public void setRectTop(int top) {
        this.rect.top = top;
        invalidate();
    }

    public void setText(String text) {
        this.mText = text;
        if (text == null) {
            this.mText = "";
        }
        // Layout width is the measured width of the whole text, so the text lays out on one line;
        // null was mapped to "" above so measureText gets a string.
        staticLayout = new StaticLayout(this.mText, mTextPaint, (int) mTextPaint.measureText(mText), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        invalidate();
    }
}
