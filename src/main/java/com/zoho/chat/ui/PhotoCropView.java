package com.zoho.chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.HashMap;

/**
 * Profile photo crop view: shows a bitmap under a fixed square frame in the middle of the view
 * (with the round profile outline drawn in it). The user drags and pinches the photo; the photo
 * always covers the whole frame. {@link #getBitmap()} returns the part of the photo under the
 * frame, {@link #getImageCoordinates()} where that part lies in the photo, in photo pixels.
 */
public class PhotoCropView extends View {

    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    private static final float MAX_ZOOM = 5f;

    private Bitmap source;
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shadePath = new Path();
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    private int activePointer = -1;
    private ScaleGestureDetector scaleDetector;

    public PhotoCropView(Context context) {
        super(context);
        init(context);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        shadePaint.setColor(Color.argb(160, 0, 0, 0));
        shadePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Shows the given photo, fitted so that it just covers the frame. Null clears the view.
     */
    public void setBitmap(Bitmap bitmap) {
        source = bitmap;
        resetMatrix();
        invalidate();
    }

    /**
     * The part of the photo under the frame, as a new bitmap; null when no photo is set.
     */
    public Bitmap getBitmap() {
        if (source == null) {
            return null;
        }
        int[] r = cropRect();
        if (r[2] <= 0 || r[3] <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, r[0], r[1], r[2], r[3]);
    }

    /**
     * Where the cropped part lies in the photo, in photo pixels: keys "x", "y", "width", "height".
     * Empty when no photo is set.
     */
    public HashMap<String, Integer> getImageCoordinates() {
        HashMap<String, Integer> coordinates = new HashMap<>();
        if (source == null) {
            return coordinates;
        }
        int[] r = cropRect();
        coordinates.put(KEY_X, r[0]);
        coordinates.put(KEY_Y, r[1]);
        coordinates.put(KEY_WIDTH, r[2]);
        coordinates.put(KEY_HEIGHT, r[3]);
        return coordinates;
    }

    /**
     * The frame mapped back into photo pixels, clipped to the photo: {x, y, width, height}.
     */
    private int[] cropRect() {
        Matrix inverse = new Matrix();
        RectF r = new RectF(frame);
        if (frame.isEmpty() || !matrix.invert(inverse)) {
            // not laid out yet: the largest centred square of the photo
            int side = Math.min(source.getWidth(), source.getHeight());
            return new int[]{(source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side};
        }
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int right = Math.min(source.getWidth(), Math.round(r.right));
        int bottom = Math.min(source.getHeight(), Math.round(r.bottom));
        return new int[]{left, top, right - left, bottom - top};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        frame.set(cx - side / 2f, cy - side / 2f, cx + side / 2f, cy + side / 2f);
        shadePath.reset();
        shadePath.setFillType(Path.FillType.EVEN_ODD);
        shadePath.addRect(0, 0, w, h, Path.Direction.CW);
        shadePath.addCircle(frame.centerX(), frame.centerY(), side / 2f, Path.Direction.CW);
        resetMatrix();
    }

    /**
     * Scales the photo to just cover the frame and centres it on the frame.
     */
    private void resetMatrix() {
        matrix.reset();
        if (source == null || frame.isEmpty()) {
            return;
        }
        minScale = Math.max(frame.width() / source.getWidth(), frame.height() / source.getHeight());
        matrix.setScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - source.getWidth() * minScale / 2f,
                frame.centerY() - source.getHeight() * minScale / 2f);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float fx, float fy) {
        if (source == null) {
            return;
        }
        float scale = currentScale();
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
        matrix.postScale(target / scale, target / scale, fx, fy);
        keepFrameCovered();
        invalidate();
    }

    /**
     * Moves the photo back so that it covers the whole frame.
     */
    private void keepFrameCovered() {
        RectF shown = new RectF(0, 0, source.getWidth(), source.getHeight());
        matrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        if (shown.left > frame.left) {
            dx = frame.left - shown.left;
        } else if (shown.right < frame.right) {
            dx = frame.right - shown.right;
        }
        if (shown.top > frame.top) {
            dy = frame.top - shown.top;
        } else if (shown.bottom < frame.bottom) {
            dy = frame.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointer);
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    invalidate();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointer) {
                    int other = index == 0 ? 1 : 0;
                    activePointer = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointer = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        canvas.drawBitmap(source, matrix, bitmapPaint);
        canvas.drawPath(shadePath, shadePaint);
        canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, framePaint);
    }
}
