/*
 * Shows an image with a CropOverlay on top and turns touches into overlay edits. Each touch is
 * mapped from screen to image coordinates. ACTION_DOWN asks the overlay which corner, edge or
 * inside was hit and keeps that code, ACTION_MOVE passes the step since the last point to
 * dragHandle, and ACTION_UP ends the drag. mRotateStatus, set by the add methods, decides whether
 * onDraw draws the overlay or calls the CanvasListener. The pan and zoom overrides copy the view's
 * matrix into the overlay so both stay aligned.
 */
package com.zoho.scanner.edgev2.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CropView extends ValueConverter {
    CropOverlay mHighlightView;
    public static int clearPoint = 0x01;
    public static int placeNewPoint = 0x02;
    public static int doNothing = 0x03;
    CropOverlay mMotionHighlightView = null;
    Paint clearPaint;
    /**
     * Hit code saved on ACTION_DOWN and reused for every ACTION_MOVE of the same drag.
     */
    int mMotionEdge;
    /**
     * Previous touch in image coordinates; each move sends only the step since this point.
     */
    float mLastX;
    float mLastY;
    private PointF zoomPos;
    private boolean zooming = false;
    int iteration = 0;
    /**
     * Chooses what onDraw does; set to clearPoint, placeNewPoint or doNothing.
     */
    private int mRotateStatus = doNothing;
    private CanvasListener canvasListener;
    private boolean isFingerUp = true;

    public interface CanvasListener {

        void onCanvasClear();

    }

    public CropView(Context context) {
        super(context, null);
        setSpace();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setSpace();
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSpace();
    }

    private void centerBasedOnHighlightView(CropOverlay hv) {
        Rect drawRect = hv.cropRect;

        float width = drawRect.width();
        float height = drawRect.height();

        float thisWidth = getWidth();
        float thisHeight = getHeight();

        // Scale that makes the crop rect fill 60% of the view on its tighter axis, multiplied by
        // the current scale and never below 1. Example: a 1000x800 view, a 500x200 rect and scale
        // 1 give 1.2 and 2.4, so 1.2. That is a change of about 17%, above the 10% threshold, so
        // the view zooms about the rect's centre.
        float z1 = thisWidth / width * 0.6F;
        float z2 = thisHeight / height * 0.6F;

        float targetScale = Math.min(z1, z2);
        targetScale = (float) this.getScale() * (targetScale);

        targetScale = Math.max(1F, targetScale);
        if ((Math.abs(targetScale - this.getScale()) / targetScale) > .1) {
            float[] coordinates = new float[]{hv.computeCropRect().centerX(),
                    hv.computeCropRect().centerY()};
            this.getImageMatrix().mapPoints(coordinates);
            zoomTo(targetScale, coordinates[0], coordinates[1], 300.0F);
        }

        ensureVisible(hv);
    }

    private void ensureVisible(CropOverlay hv) {
        Rect r = hv.cropRect;

        // Pan that brings the rect back inside the view's edges; if both sides overflow, the left
        // or top correction wins. Example: mLeft 0 and a rect left of -30 pan by 30.
        int panDeltaX1 = Math.max(0, mLeft - r.left);
        int panDeltaX2 = Math.min(0, mRight - r.right);

        int panDeltaY1 = Math.max(0, mTop - r.top);
        int panDeltaY2 = Math.min(0, mBottom - r.bottom);

        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panBy(panDeltaX, panDeltaY);
        }

    }


    // Map a point on the screen to the equivalent point on the image
    private float[] mapPointToImageSpace(float x, float y) {
        float[] pts = new float[2];

        // If the matrix cannot be inverted, invert leaves mInverse as the identity and the point
        // comes back unchanged.
        Matrix m = getImageViewMatrix();
        Matrix mInverse = new Matrix();
        m.invert(mInverse);

        pts[0] = x;
        pts[1] = y;

        mInverse.mapPoints(pts);


        return pts;
    }


    private void setSpace() {
        PointF pointF = new PointF(0, 0);
        clearPaint = new Paint();
    }


    public void add(CropOverlay hv) {
        mRotateStatus = placeNewPoint;
        mHighlightView = hv;
        center(true, true);
    }

    /**
     * With clearPoint, the next onDraw calls the listener instead of drawing the overlay.
     */
    public void add(CropOverlay hv, CanvasListener canvasListener) {
        mRotateStatus = clearPoint;
        this.canvasListener = canvasListener;
        mHighlightView = hv;


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // canvasListener must be set before the status becomes clearPoint. In the layout editor
        // preview the overlay is not drawn.
        if (mRotateStatus == clearPoint) {
            canvasListener.onCanvasClear();

        } else if ((mRotateStatus == placeNewPoint) && !isInEditMode()) {

            if (mHighlightView != null) {
                mHighlightView.draw(canvas, isFingerUp);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Keeps the overlay's screen positions matched to the image after layout; this is skipped
        // while no bitmap is shown.
        if (mHighlightView != null && mBitmapDisplayed.getBitmap() != null) {
            mHighlightView.imageMatrix.set(getImageMatrix());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an overlay, every event is consumed and ignored.
        if (mHighlightView == null) {
            return true;
        }

        // Returning false leaves the event unconsumed. After an unconsumed ACTION_DOWN, the view
        // gets no more events from that gesture.
        if (mHighlightView.isInteractive()) {
            return false;
        }

        // Map the touch point into image coordinates
        float[] pts = mapPointToImageSpace(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isFingerUp = false;
                int edge = mHighlightView.hitTest(pts[0], pts[1], getScale());

                if (edge != 0) {
                    mMotionEdge = edge;
                    mMotionHighlightView = mHighlightView;
                    mLastX = pts[0];
                    mLastY = pts[1];
                    // Code 32 is the inside of the outline, so the shape is moved; any corner or
                    // edge code grows it.
                    mMotionHighlightView.setMode((edge == 32)
                            ? CropOverlay.CropMode.Move
                            : CropOverlay.CropMode.Grow);
                }

                break;
            case MotionEvent.ACTION_UP:
                isFingerUp = true;
                if (mMotionHighlightView != null) {
                    mMotionHighlightView.setMode(CropOverlay.CropMode.None);
                }
                mMotionHighlightView = null;

                break;
            case MotionEvent.ACTION_MOVE:
                isFingerUp = false;
                if (mMotionHighlightView != null) {
                    // ensureVisible then pans the view if the dragged outline has left it.
                    mMotionHighlightView.dragHandle(mMotionEdge, pts[0] - mLastX, pts[1] - mLastY);
                    mLastX = pts[0];
                    mLastY = pts[1];
                    ensureVisible(mMotionHighlightView);
                }

                break;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
            default:
                break;
        }

        return true;
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {
        super.postTranslate(deltaX, deltaY);
        // Applies the same offset to the overlay's matrix. Like the zoom overrides, this needs
        // mHighlightView set first.
        mHighlightView.imageMatrix.postTranslate(deltaX, deltaY);
        mHighlightView.invalidateView();
    }

    @Override
    public void zoomIn() {
        super.zoomIn();
        mHighlightView.imageMatrix.set(getImageMatrix());
        mHighlightView.invalidateView();
    }

    @Override
    public void zoomOut() {
        super.zoomOut();
        mHighlightView.imageMatrix.set(getImageMatrix());
        mHighlightView.invalidateView();
    }

    @Override
    public void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        mHighlightView.imageMatrix.set(getImageMatrix());
        mHighlightView.invalidateView();
    }

    public void setCanvasListener(CanvasListener canvasListener) {
        this.canvasListener = canvasListener;
    }

    public void setmRotateStatus(int mRotateStatus) {
        this.mRotateStatus = mRotateStatus;
    }


}
