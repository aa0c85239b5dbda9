/*
 * Shows one image file for cropping and saves the cropped result. Loading decodes the file on a
 * single background thread, posts the bitmap to the main thread for the CropView, and then posts
 * again to build the CropOverlay once the view has handled the new image. saveCrop takes a copy of
 * the overlay's corners on the calling thread; the same executor then straightens the image and
 * writes it, and the result is posted back to the main thread. Each main-thread step checks
 * destroyed, so results that arrive after onCropDestroy are dropped.
 */
package com.zoho.scanner.edgev2.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zoho.scanner.edgev2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import georegression.struct.point.Point2D_F32;

/**
 * Crop screen for one image file: shows the image with a four-corner crop polygon the user can drag
 * and, on saveCrop, writes the perspective-corrected crop next to the source file.
 */
public class ZCropper extends FrameLayout {
    private final CropView cropView;
    /**
     * A single thread runs load and save jobs in order. After shutdownNow in onCropDestroy, any
     * further execute call is rejected with an exception.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CropOverlay overlay;
    private Bitmap bitmap;
    private String sourcePath;
    /**
     * Read only inside runnables posted to the main thread, which run after any earlier destroy.
     */
    private boolean destroyed;

    public ZCropper(Context context) {
        super(context);
        cropView = new CropView(context);
        addView(cropView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageToCrop(String filePath, List<Point2D_F32> cropPoints, int rotation, int padding,
                               ZImageCropProgressListener.ImageLoadedListener listener) {
        setImageToCrop(filePath, cropPoints, rotation, padding, listener, true);
    }

    /**
     * Loads the file off the main thread. Without cropPoints the polygon starts at the image corners
     * inset by padding pixels. A non-interactive crop shows the polygon without handles.
     */
    public void setImageToCrop(String filePath, List<Point2D_F32> cropPoints, int rotation, int padding,
                               ZImageCropProgressListener.ImageLoadedListener listener, boolean interactive) {
        // Set at once, before decoding; saveCrop writes next to whatever path was set last.
        sourcePath = filePath;
        executor.execute(() -> {
            // decodeFile returns null when the file cannot be read or decoded, which leads to
            // imageLoadedFailed.
            Bitmap loaded = BitmapFactory.decodeFile(filePath);
            mainHandler.post(() -> {
                if (destroyed) {
                    if (loaded != null) {
                        // Nothing else holds this bitmap after destroy, so it is freed here.
                        loaded.recycle();
                    }
                    return;
                }
                if (loaded == null) {
                    if (listener != null) {
                        listener.imageLoadedFailed(filePath);
                    }
                    return;
                }
                bitmap = loaded;
                RotatableBitmap rotatable = new RotatableBitmap(loaded);
                rotatable.setRotation(rotation);
                cropView.setImageRotateBitmapResetBase(rotatable, true);
                // Posting defers building the overlay until after the view has handled the bitmap
                // change.
                cropView.post(() -> {
                    if (destroyed) {
                        return;
                    }
                    overlay = new CropOverlay(cropView);
                    Rect imageRect = new Rect(0, 0, loaded.getWidth(), loaded.getHeight());
                    List<Point2D_F32> points = cropPoints;
                    // Corners are in bitmap pixels. Any list that does not hold exactly four is
                    // replaced: padding 20 on a 1000x800 image gives (20,20), (980,20), (980,780)
                    // and (20,780).
                    if (points == null || points.size() != 4) {
                        points = new ArrayList<>();
                        points.add(new Point2D_F32(padding, padding));
                        points.add(new Point2D_F32(loaded.getWidth() - padding, padding));
                        points.add(new Point2D_F32(loaded.getWidth() - padding, loaded.getHeight() - padding));
                        points.add(new Point2D_F32(padding, loaded.getHeight() - padding));
                    }
                    overlay.setBitmap(loaded);
                    overlay.setCropRegion(imageRect, points);
                    int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
                    overlay.applyStyle(accent, accent, R.dimen.crop_handle_corner_radius, false, interactive);
                    cropView.add(overlay);
                    cropView.invalidate();
                    if (listener != null) {
                        listener.imageLoadedSuccess();
                    }
                });
            });
        });
    }

    /** Cuts the polygon out of the full-size image, straightens it and saves it as JPEG. */
    public void saveCrop(ZImageCropProgressListener.ImageCroppedListener listener) {
        if (bitmap == null || overlay == null) {
            // This failure is reported at once on the calling thread, and listener must not be
            // null.
            listener.imageCroppedFailed();
            return;
        }
        final Bitmap source = bitmap;
        // The points are read now, so dragging a corner after this call does not change this save.
        final List<Point2D_F32> points = overlay.getPoints();
        executor.execute(() -> {
            try {
                Bitmap cropped = straighten(source, points);
                // The name is crop_ followed by the current time in milliseconds, in the source
                // file's directory.
                File out = new File(new File(sourcePath).getParentFile(), "crop_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                }
                CroppedImageInfo info = new CroppedImageInfo(out.getAbsolutePath(), cropped.getWidth(), cropped.getHeight());
                // The bitmap is freed after its size has been read into info.
                cropped.recycle();
                mainHandler.post(() -> listener.imageCroppedSuccess(info));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(listener::imageCroppedFailed);
            }
        });
    }

    /**
     * Maps the four corners (top-left, top-right, bottom-right, bottom-left) onto an upright
     * rectangle whose sides are the longer of each pair of opposite edges.
     */
    private static Bitmap straighten(Bitmap source, List<Point2D_F32> p) {
        // Example: corners (0,0), (100,10), (110,210), (0,200) give top and bottom edges of 100.5
        // and 110.45, so width 110.45, and sides of 200 and 200.25, so height 200.25.
        float width = Math.max(p.get(0).distance(p.get(1)), p.get(3).distance(p.get(2)));
        float height = Math.max(p.get(0).distance(p.get(3)), p.get(1).distance(p.get(2)));
        // Each side is at least 1, because Bitmap.createBitmap rejects a zero size.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        float[] src = {p.get(0).x, p.get(0).y, p.get(1).x, p.get(1).y, p.get(2).x, p.get(2).y, p.get(3).x, p.get(3).y};
        float[] dst = {0, 0, w, 0, w, h, 0, h};
        Matrix matrix = new Matrix();
        // With four point pairs setPolyToPoly gives a perspective transform, which removes the
        // skew.
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Filtering smooths the pixels that are resampled by the transform.
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Stops loading and frees the image. */
    public void onCropDestroy() {
        // Set before shutdownNow, so callbacks already posted see it and stop.
        destroyed = true;
        executor.shutdownNow();
        if (bitmap != null) {
            // The view drops the bitmap before it is recycled, so it never draws a freed bitmap.
            cropView.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
