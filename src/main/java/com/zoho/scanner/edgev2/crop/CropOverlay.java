/*
 * Draws and edits a four-corner crop polygon over an ImageView. setCropRegion builds the
 * CropPolygon that the other methods read, so it must run before draw, hitTest, dragHandle or the
 * getters. draw maps the polygon through a copy of the view's image matrix taken at construction.
 * It then draws the edges, the corner and edge-midpoint handles and, while a corner is being
 * dragged, a 2x magnifier in a top corner of the canvas using the shader from setBitmap. Touch
 * handling calls hitTest to get a mode bit mask, then dragHandle with that mask and the touch
 * deltas, which updates the polygon, recomputes cropRect and invalidates the view.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.zoho.scanner.edgev2.R;

import georegression.struct.point.Point2D_F32;

import java.util.List;

class CropOverlay {

    private float cornerRadius;
    private int lineColor;
    private int highlightColor;
    private float magnifierRadius;
    private boolean active;
    private boolean interactive;
    private CropPolygon geometry;

    private Paint strokePaint;
    private Paint handlePaint;
    private final Paint linePaint;
    /**
     * Polygon bounds in view coordinates, recomputed on every draw, drag and new crop region;
     * package-visible so other classes in this package can read it.
     */
    Rect cropRect;
    /**
     * Copy of the ImageView's matrix at construction, so later changes to the view's own matrix
     * are not seen here unless this field is replaced.
     */
    Matrix imageMatrix;
    private final int handleRadius;
    /**
     * Touch tolerances in screen pixels; hitTest divides them by the current scale.
     */
    private final float hitHysteresis;
    private final float centerHysteresis;
    private Paint fillPaint;
    private Paint shaderPaint;
    private Matrix shaderMatrix;
    private Shader shader;
    /**
     * Changed only by setMode, which invalidates only on a real change; drawing reads the
     * polygon's own mode instead.
     */
    private CropMode mode = CropMode.None;
    private boolean fixedAspect;
    private View view;


    public CropOverlay(ImageView imageView) {
        this.view = imageView;
        this.cornerRadius = view.getResources().getDimension(R.dimen.crop_handle_corner_radius);
        this.highlightColor = ContextCompat.getColor(view.getContext(), R.color.colorAccent);
        this.lineColor = ContextCompat.getColor(view.getContext(), R.color.colorAccent);
        // Same dimension as cornerRadius, but rounded to whole pixels for the handle circles.
        this.handleRadius = (int) this.view.getResources().getDimensionPixelSize(R.dimen.crop_handle_corner_radius);
        this.hitHysteresis = this.view.getResources().getDimensionPixelSize(R.dimen.crop_hit_hysteresis);
        this.centerHysteresis = this.view.getResources().getDimensionPixelSize(R.dimen.crop_center_hysteresis);
        int lineWidth = (int) this.view.getResources().getDimensionPixelSize(R.dimen.crop_line_width);
        imageMatrix = new Matrix(imageView.getImageMatrix());
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(this.lineColor);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);

        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(this.highlightColor);
        handlePaint.setStrokeWidth(8);

        mode = CropMode.None;
        shaderMatrix = new Matrix();

    }

    public float dpToPx(@DimenRes int dimensionId) {
        return view.getResources().getDisplayMetrics().densityDpi / 160f *  dimensionId;
    }

    public Rect computeCropRect() {
        return geometry.getBounds();
    }

    public List<Point2D_F32> getPoints() {
        return geometry.getCornerPoints();
    }


    public void invalidateView() {
        view.invalidate();
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Corners come back as x,y pairs in view space, joined in the order 0-1, 1-2, 2-3, 3-0 by the
     * edge lines. Each handle is filled white so the lines under it are hidden. The corner
     * outlines are stroked after the midpoint handles so they lie on top.
     */
    private void drawHandles(Canvas canvas, boolean hideMagnifier) {

        float[] corners = geometry.mapCorners(imageMatrix);
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], linePaint); // Top edge.
        canvas.drawLine(corners[2], corners[3], corners[4], corners[5], linePaint); // Right edge.
        canvas.drawLine(corners[4], corners[5], corners[6], corners[7], linePaint); // Bottom edge.
        canvas.drawLine(corners[0], corners[1], corners[6], corners[7], linePaint); // Left edge.
        canvas.drawCircle(corners[0], corners[1], handleRadius, fillPaint);
        canvas.drawCircle(corners[2], corners[3], handleRadius, fillPaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius, fillPaint);
        canvas.drawCircle(corners[6], corners[7], handleRadius, fillPaint);
        // Draw edge mid-point handles
        // Top edge control point
        float midX0 = (corners[0] + corners[2]) / 2;
        float midY0 = (corners[1] + corners[3]) / 2;
        // Handle at the midpoint of corners 0 and 1, e.g. (100,50) and (300,70) give (200,60); the
        // other three edges work the same way.
        canvas.drawCircle(midX0, midY0, handleRadius, fillPaint);
        canvas.drawCircle(midX0, midY0, handleRadius, strokePaint);
        // Right edge control point
        float midX2 = (corners[2] + corners[4]) / 2;
        float midY2 = (corners[3] + corners[5]) / 2;
        canvas.drawCircle(midX2, midY2, handleRadius, fillPaint);
        canvas.drawCircle(midX2, midY2, handleRadius, strokePaint);
        // Bottom edge control point
        float midX4 = (corners[4] + corners[6]) / 2;
        float midY4 = (corners[5] + corners[7]) / 2;
        canvas.drawCircle(midX4, midY4, handleRadius, fillPaint);
        canvas.drawCircle(midX4, midY4, handleRadius, strokePaint);
        // Left edge control point
        float midX6 = (corners[0] + corners[6]) / 2;
        float midY6 = (corners[1] + corners[7]) / 2;
        canvas.drawCircle(midX6, midY6, handleRadius, fillPaint);
        canvas.drawCircle(midX6, midY6, handleRadius, strokePaint);

        canvas.drawCircle(corners[0], corners[1], handleRadius, strokePaint);
        canvas.drawCircle(corners[2], corners[3], handleRadius, strokePaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius, strokePaint);
        canvas.drawCircle(corners[6], corners[7], handleRadius, strokePaint);

        // Reset before the early return so an old offset never carries into the next magnifier.
        this.shaderMatrix.reset();
        if (hideMagnifier) return;

        // The polygon's mode is a bit mask. Only the four pairs tested below draw a magnifier,
        // each choosing one corner; any other mask returns without one.
        int mode = geometry.getMode();
        // The magnifier sits in the top-left or top-right corner of the canvas.
        float left_center_x = this.magnifierRadius - 0;
        float right_center_x = canvas.getWidth() - this.magnifierRadius;
        float magnifier_center_y = this.magnifierRadius;
        boolean rightSide = false;
        // Pairs 2+8 and 4+0x10 place the magnifier on the right, pairs 4+8 and 2+0x10 on the left.
        if ((mode & 2) > 0 && (mode & 8) > 0) {
            rightSide = true;
            // Translating by t and then scaling by 2 about corner c sends c to c + 2t, which with
            // this t is the magnifier centre plus cornerRadius. E.g. corner x 300, cornerRadius
            // 10, right centre 980 gives t = 345, and the corner lands at 990.
            this.shaderMatrix.setTranslate(
                    -(corners[0] - this.cornerRadius - right_center_x) / 2,
                    -(corners[1] - this.cornerRadius - magnifier_center_y) / 2);
            this.shaderMatrix.postScale(2, 2, corners[0], corners[1]);

        } else if ((mode & 4) > 0 && (mode & 8) > 0) {
            this.shaderMatrix.setTranslate(
                    -(corners[2] - this.cornerRadius - left_center_x) / 2,
                    -(corners[3] - this.cornerRadius - magnifier_center_y) / 2);
            this.shaderMatrix.postScale(2, 2, corners[2], corners[3]);

        } else if ((mode & 4) > 0 && (mode & 0x10) > 0) {
            rightSide = true;
            this.shaderMatrix.setTranslate(
                    -(corners[4] - this.cornerRadius - right_center_x) / 2,
                    -(corners[5] - this.cornerRadius - magnifier_center_y) / 2);
            this.shaderMatrix.postScale(2, 2, corners[4], corners[5]);

        } else if ((mode & 2) > 0 && (mode & 0x10) > 0) {
            this.shaderMatrix.setTranslate(
                    -(corners[6] - this.cornerRadius - left_center_x) / 2,
                    -(corners[7] - this.cornerRadius - magnifier_center_y) / 2);
            this.shaderMatrix.postScale(2, 2, corners[6], corners[7]);

        } else {
            return;
        }

        this.shader.setLocalMatrix(this.shaderMatrix);
        this.shaderPaint.setShader(this.shader);
        // Crosshair arm length; a radius of 140 gives arms of 20 on each side of the centre.
        float magifierLineLength = this.magnifierRadius / 7.0f;

        if (rightSide) {
            canvas.drawCircle(right_center_x, this.magnifierRadius, this.magnifierRadius, this.shaderPaint);

            canvas.drawPoint(right_center_x, this.magnifierRadius, this.handlePaint);
            canvas.drawLine(right_center_x, this.magnifierRadius - magifierLineLength, right_center_x, this.magnifierRadius + magifierLineLength, this.handlePaint);
            canvas.drawLine(right_center_x - magifierLineLength, this.magnifierRadius, right_center_x + magifierLineLength, this.magnifierRadius, this.handlePaint);
        } else {
            canvas.drawCircle(left_center_x, this.magnifierRadius, this.magnifierRadius, this.shaderPaint);

            canvas.drawPoint(left_center_x, this.magnifierRadius, this.handlePaint);
            // The left centre x equals magnifierRadius, so these lines use that value directly.
            canvas.drawLine(this.magnifierRadius, this.magnifierRadius - magifierLineLength, this.magnifierRadius, this.magnifierRadius + magifierLineLength, this.handlePaint);
            canvas.drawLine(this.magnifierRadius - magifierLineLength, this.magnifierRadius, this.magnifierRadius + magifierLineLength, this.magnifierRadius, this.handlePaint);
        }


    }

    /**
     * Tolerances are divided by scale, so a 48 px tolerance at scale 2 becomes 24 units for the
     * polygon; a scale of 0 gives infinite thresholds. The returned mask is what dragHandle
     * expects.
     */
    public int hitTest(float cx, float cy, float scale) {
        float nx = cx;
        float ny = cy;
        float poly_hit_threshold = this.hitHysteresis / scale;
        float poly_center_threshold = centerHysteresis / scale;
        return geometry.hitTest(nx, ny, poly_hit_threshold, poly_center_threshold, fixedAspect);
    }


    public void setActive(boolean value) {
        active = value;
    }

    private Rect computeDisplayRect() {
        return  geometry.getMappedBounds(imageMatrix);
    }

    public void setLocked(boolean locked) {
    }


    /**
     * Mask 0 means nothing was hit and leaves all state unchanged. 0x20 moves the whole polygon,
     * and any other mask goes to moveHandle. Either path marks the overlay active, refreshes
     * cropRect and redraws.
     */
    public void dragHandle(int mode, float touch_dx, float touch_dy) {
        if (mode == 0) {
            return;
        }
        setActive(true);
        if (mode == 0x20) {
            geometry.moveBy(touch_dx, touch_dy);
        } else {
            this.geometry.moveHandle(mode, touch_dx, touch_dy);
        }
        cropRect = computeDisplayRect();
        invalidateView();
    }


    /**
     * magnifierRadius arrives as a dimension resource id and is resolved here to whole pixels.
     * strokePaint and handlePaint take the highlight colour and linePaint the line colour,
     * replacing the accent colour set in the constructor.
     */
    public void applyStyle(int highlightColor, int lineColor, int magnifierRadius, boolean fixedAspect, boolean interactive) {
        this.highlightColor = highlightColor;
        this.lineColor = lineColor;
        this.strokePaint.setColor(this.highlightColor);
        this.handlePaint.setColor(this.highlightColor);
        this.linePaint.setColor(this.lineColor);
        this.magnifierRadius = (int) this.view.getResources().getDimensionPixelSize(magnifierRadius);
        this.fixedAspect = fixedAspect;
        setInteractive(interactive);

    }

    /**
     * Clamp mode repeats the edge pixels, so magnifying near the image border shows edge colour
     * instead of blank space.
     */
    public void setBitmap(Bitmap bitmap) {
        shader = new BitmapShader(bitmap,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Recomputes cropRect before drawing so it follows any change to imageMatrix or the polygon.
     */
    public void draw(Canvas canvas,boolean hideMagnifier) {
        cropRect = computeDisplayRect();
        drawHandles(canvas, hideMagnifier);
    }

    /**
     * Replaces the whole polygon, so any drag state held inside the previous one is dropped.
     */
    public void setCropRegion(Rect rect, List<Point2D_F32> points) {
        this.geometry = new CropPolygon(points,rect,hitHysteresis);
        cropRect = computeDisplayRect();

    }

    public void setMode(CropOverlay.CropMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public enum CropMode {None, Move, Grow}
}
