/*
 * Strokes one closed outline over the camera preview. setDrawPoints builds a four-corner polygon
 * and setPath takes any path; both replace the single path field that onDraw strokes with the
 * current paint. The two path setters redraw through postInvalidate, so they work from a
 * frame-processing thread. setEdgeBorderPaint uses invalidate, which must run on the UI thread.
 */
package com.zoho.scanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.zoho.scanner.model.PolygonBounds;

/**
 * Transparent overlay over the camera preview that outlines the detected document: either the
 * given corners or a ready-made path. A null path clears the outline.
 */
public class DrawView extends View {
    private Paint edgePaint;
    private Path path;

    public DrawView(Context context) {
        super(context);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        // The 4 dp width is converted to pixels, so on a density of 2.0 the stroke is 8 px wide.
        edgePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        edgePaint.setColor(Color.GREEN);
    }

    public void setEdgeBorderPaint(Paint paint) {
        // A null paint keeps the current one, but the view still redraws.
        if (paint != null) {
            edgePaint = paint;
        }
        invalidate();
    }

    public void setDrawPoints(PolygonBounds corners) {
        if (corners == null) {
            path = null;
        } else {
            Path polygon = new Path();
            // Corners are joined top-left, top-right, bottom-right, bottom-left, and close() joins
            // the last back to the first. Nothing is scaled, so they must already be in this
            // view's pixels.
            polygon.moveTo(corners.getTopLeftX(), corners.getTopLeftY());
            polygon.lineTo(corners.getTopRightX(), corners.getTopRightY());
            polygon.lineTo(corners.getBottomRightX(), corners.getBottomRightY());
            polygon.lineTo(corners.getBottomLeftX(), corners.getBottomLeftY());
            polygon.close();
            path = polygon;
        }
        postInvalidate();
    }

    public void setPath(Path path) {
        this.path = path;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null path draws nothing, which is how the outline is cleared.
        if (path != null) {
            canvas.drawPath(path, edgePaint);
        }
    }
}
