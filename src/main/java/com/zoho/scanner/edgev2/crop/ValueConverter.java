/*
 * Draws its bitmap through one matrix built from two parts: a base matrix that rotates, fits and
 * centres the image and is rebuilt at every layout, then a user matrix that holds zoom and pan.
 * getImageViewMatrix joins them, and every change reaches the screen through setImageMatrix. A
 * bitmap set before the view has a size is held in mOnLayoutRunnable until onLayout runs. Zoom is
 * capped by mMaxZoom, which is computed when a bitmap is set, and center pulls the image back into
 * view after zooming. Animated zoom steps are posted to the main-thread handler.
 */
package com.zoho.scanner.edgev2.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that maps its bitmap to the screen through a base matrix (fit and centre the,
 * possibly rotated, bitmap) followed by a user matrix (zoom and pan). The crop view draws its
 * overlay in the same space.
 */
public class ValueConverter extends ImageView {
    /**
     * Each zoomIn multiplies the user zoom by 1.25 and each zoomOut divides it, so two zoomIns
     * from 1 give 1.5625.
     */
    private static final float SCALE_RATE = 1.25F;

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Scratch array that getValue refills on every call, so values must be read before the next
     * call.
     */
    private final float[] mMatrixValues = new float[9];
    /**
     * Holds the bitmap and rotation currently shown. A null bitmap means nothing is shown, and
     * center, zoomIn, zoomOut and maxZoom then return early.
     */
    protected final RotatableBitmap mBitmapDisplayed = new RotatableBitmap(null);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both stay -1 until the first onLayout records the view size.
     */
    int mThisWidth = -1;
    int mThisHeight = -1;
    float mMaxZoom;
    int mLeft;
    int mRight;
    int mTop;
    int mBottom;
    /**
     * Only one call can wait here, so a second early call replaces the first and the last one
     * wins.
     */
    private Runnable mOnLayoutRunnable;

    public ValueConverter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ValueConverter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mLeft = left;
        mRight = right;
        mTop = top;
        mBottom = bottom;
        mThisWidth = right - left;
        mThisHeight = bottom - top;
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            // It is cleared before running, so it runs once and not again on the next layout.
            mOnLayoutRunnable = null;
            r.run();
        }
        if (mBitmapDisplayed.getBitmap() != null) {
            // The base matrix is rebuilt at every layout so the image stays fitted after a size
            // change; the user matrix is kept, so zoom and pan survive.
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows the bitmap fitted to the view. With resetSupp the zoom and pan are cleared too. Before
     * the first layout the work waits for onLayout, since the view size is not known yet.
     */
    public void setImageRotateBitmapResetBase(final RotatableBitmap bitmap, final boolean resetSupp) {
        // The width is 0 before the first layout, so fitting now would divide by zero.
        if (getWidth() <= 0) {
            mOnLayoutRunnable = () -> setImageRotateBitmapResetBase(bitmap, resetSupp);
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
            setImageBitmap(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            // With no bitmap the base becomes the identity.
            mBaseMatrix.reset();
            setImageBitmap(null, bitmap.getRotation());
        }
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // This must follow setImageBitmap, because maxZoom reads the bitmap that call stores.
        mMaxZoom = maxZoom();
    }

    private void setImageBitmap(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        mBitmapDisplayed.setBitmap(bitmap);
        mBitmapDisplayed.setRotation(rotation);
    }

    /** Moves the image back so it fills the view along each asked axis, or is centred when smaller. */
    protected void center(boolean horizontal, boolean vertical) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(), mBitmapDisplayed.getBitmap().getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (height < viewHeight) {
                // Example: view height 1000, image height 800 with top 50 gives deltaY = (1000 -
                // 800) / 2 - 50 = 50, so the top moves to 100.
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                // Example: an image 1200 tall with top at -300 has its bottom at 900, so it moves
                // down by 100 to meet the view bottom.
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        // The correction goes into the user matrix, so it stays in effect for later zooms.
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    protected float getScale(Matrix matrix) {
        // This reads the x-scale entry. The user matrix only ever gets scales and translations, so
        // for that matrix the entry is the zoom factor.
        return getValue(matrix, Matrix.MSCALE_X);
    }

    /** The user zoom factor, 1 when not zoomed. */
    protected float getScale() {
        return getScale(mSuppMatrix);
    }

    /**
     * The rotation comes first, then one uniform scale, then a shift that centres the rotated
     * size. Example: view 1080x1920, display size 3000x4000, scales 0.36 and 0.48, so 0.36 is
     * used, and the shift is (0, (1920 - 1440) / 2 = 240).
     */
    private void getProperBaseMatrix(RotatableBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getDisplayWidth();
        float h = bitmap.getDisplayHeight();
        matrix.reset();
        // A small image is enlarged at most twice to fit.
        float widthScale = Math.min(viewWidth / w, 2.0f);
        float heightScale = Math.min(viewHeight / h, 2.0f);
        float scale = Math.min(widthScale, heightScale);
        matrix.postConcat(bitmap.getRotationMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /** Base matrix followed by the user's zoom and pan. The returned matrix is reused. */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        // The user matrix is applied after the base, so its pivots and shifts are in view pixels.
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** Up to four times the zoom at which one image pixel covers one view pixel. */
    protected float maxZoom() {
        if (mBitmapDisplayed.getBitmap() == null) {
            return 1F;
        }
        // Example: display 3000x4000 in a 1080x1920 view gives fw 2.78 and fh 2.08, so the cap is
        // 2.78 * 4, about 11.1.
        float fw = (float) mBitmapDisplayed.getDisplayWidth() / (float) mThisWidth;
        float fh = (float) mBitmapDisplayed.getDisplayHeight() / (float) mThisHeight;
        return Math.max(fw, fh) * 4;
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        // Only the upper limit is enforced here.
        if (scale > mMaxZoom) {
            scale = mMaxZoom;
        }
        float oldScale = getScale();
        // postScale multiplies, so the step is relative: going from a zoom of 2 to 3 posts a scale
        // of 1.5.
        float deltaScale = scale / oldScale;
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** Animates the zoom linearly over durationMs. */
    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        // Example: from 1 to 3 over 300 ms the rate is about 0.00667 per ms, so at 150 ms the
        // target is 2.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Clamping to durationMs makes the last step land exactly on the target, and after
                // that no further step is posted.
                float currentMs = Math.min(durationMs, now - startTime);
                float target = oldScale + (incrementPerMs * currentMs);
                zoomTo(target, centerX, centerY);
                if (currentMs < durationMs) {
                    mHandler.post(this);
                }
            }
        });
    }

    protected void zoomIn() {
        // The limit is checked before the step, so a single step can end up to 1.25 times above
        // mMaxZoom.
        if (getScale() >= mMaxZoom || mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        mSuppMatrix.postScale(SCALE_RATE, SCALE_RATE, cx, cy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomOut() {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        float cx = getWidth() / 2F;
        float cy = getHeight() / 2F;
        // Zooming out never goes below the fitted size.
        Matrix tmp = new Matrix(mSuppMatrix);
        tmp.postScale(1F / SCALE_RATE, 1F / SCALE_RATE, cx, cy);
        // Example: a zoom of 1.2 divided by 1.25 gives 0.96, below 1, so the matrix is set to a
        // plain scale of 1, which also drops any pan.
        if (getScale(tmp) < 1F) {
            mSuppMatrix.setScale(1F, 1F, cx, cy);
        } else {
            mSuppMatrix.postScale(1F / SCALE_RATE, 1F / SCALE_RATE, cx, cy);
        }
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    protected void postTranslate(float dx, float dy) {
        // This only changes the user matrix; callers must then call setImageMatrix to show it, as
        // panBy does.
        mSuppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        // Panning does not recentre, so the image can be dragged past its edges until center is
        // called.
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
