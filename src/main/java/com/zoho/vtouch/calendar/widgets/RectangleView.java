/*
 * Draws a rounded rectangle outline in the selection color inside the rectangle held in rectF,
 * with an optional icon near its top-left and bottom-right corners. rectF is set in init or by
 * setRectF, and touch input changes it: a drag moves its top to the distance travelled from the
 * press point and redraws. getDotValue classifies a point as inside the top icon's area or not.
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
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zoho.vtouch.calendar.R;

public class RectangleView extends View {

    private static final int TOP_DOT = 1;
    private static final int BOTTOM_DOT = 2;
    /**
     * Shared with the caller after setRectF, since that method stores the reference it receives.
     */
    RectF rectF = new RectF(0, 0, 0, 0);
    Paint mLinePaint;
    Point start = new Point();
    /**
     * Raw align attribute value, or -1 when it is absent.
     */
    int alignment;
    Drawable mTopDrawable, mBottomDrawable;
    private int mHeight;

    public RectangleView(Context context) {
        super(context);
        init(context, null);
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Returns TOP_DOT only inside the open band from left + 80 to left + 180 and from top to top +
     * 40. That band contains the 40 px top icon drawn at left + 100. Every other point, including
     * points on the band's edges, gives BOTTOM_DOT.
     */
    private int getDotValue(float evetX, float eventY) {

        if ((rectF.left + 80) < evetX && (rectF.left + 180) > evetX && rectF.top < eventY && (rectF.top + 40) > eventY) {
            return TOP_DOT;
        } else {
            return BOTTOM_DOT;
        }

    }

    private void init(Context context, AttributeSet attrs) {

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.selectionColor));
        mLinePaint.setStrokeWidth(8);

        // attrs is null when called from the one-argument constructor, which
        // obtainStyledAttributes accepts.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ActivityView, 0, 0);
        alignment = typedArray.getInt(R.styleable.ActivityView_align, -1);
        // Both icons come from circleIcon. onDraw skips them when that attribute is not set.
        mTopDrawable = typedArray.getDrawable(R.styleable.ActivityView_circleIcon);
        mBottomDrawable = typedArray.getDrawable(R.styleable.ActivityView_circleIcon);
        // Runs during construction, before any layout, so getLeft, getRight, getTop, getHeight and
        // getMeasuredHeight all read 0 here.
        rectF.left = getLeft() + mLinePaint.getStrokeMiter();
        rectF.right = getRight() - mLinePaint.getStrokeMiter();
        rectF.bottom = getHeight() - mLinePaint.getStrokeMiter();
        rectF.top = getTop() + mLinePaint.getStrokeMiter();
        mHeight = getMeasuredHeight();
        typedArray.recycle();


    }

    public int getAlignment() {
        return alignment;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Corner radius of 8 px. The 8 px stroke is centered on rectF's edges.
        canvas.drawRoundRect(rectF, 8, 8, mLinePaint);
        if (mTopDrawable != null) {
            // Both icons are 40 px squares. The top one starts 100 px right of rectF.left along
            // the top edge, and the bottom one ends 100 px left of rectF.right along the bottom
            // edge.
            mTopDrawable.setBounds((int) (rectF.left + 100), (int) rectF.top, (int) rectF.left + 140, (int) rectF.top + 40);
            mTopDrawable.draw(canvas);
        }
        if (mBottomDrawable != null) {
            mBottomDrawable.setBounds((int) (rectF.right - 140), (int) rectF.bottom - 40, (int) rectF.right - 100, (int) (rectF.bottom));
            mBottomDrawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = mHeight;
        setMeasuredDimension(w, h);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Every event is consumed. Move and up use the event's position relative to the down point,
     * and mHeight is set to that distance on each such event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start.x = (int) event.getX();
                start.y = (int) event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only the top edge moves. A press at y 50 and a move to y 130 set top and mHeight
                // to 80, and moving above the press point also gives a positive distance.
                rectF.top = Math.abs(event.getY() - start.y);
                mHeight = (int) Math.abs(event.getY() - start.y);
                invalidate();
                return true;

        }


        return true;
    }

    /**
     * Replaces the drawn rectangle and redraws. Later touches modify this same object.
     */
    public void setRectF(RectF rectF) {
        this.rectF = rectF;
        invalidate();
    }


}
