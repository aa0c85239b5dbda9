/*
 * Holds a bitmap together with a rotation in degrees and derives the display size and transform
 * for showing it rotated; the pixels themselves are never rotated.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    /**
     * Integer division: 90 and 270 give odd quotients and swap width and height, 180 gives 2 and
     * does not, and 45 counts as 0.
     */
    private boolean isSideways() {
        return (rotation / 90) % 2 != 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getBitmapHeight() {
        return this.bitmap == null ? 0 : this.bitmap.getHeight();
    }

    public int getBitmapWidth() {
        return this.bitmap == null ? 0 : this.bitmap.getWidth();
    }

    public int getDisplayHeight() {
        if (isSideways())
            return this.bitmap.getWidth();
        else return this.bitmap.getHeight();
    }

    /**
     * Moves the bitmap centre to the origin, rotates, then moves to the centre of the display box.
     * E.g. 400x300 at 90 degrees: translate (-200,-150), rotate, translate (150,200).
     */
    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if(rotation != 0) {
            matrix.preTranslate(-this.bitmap.getWidth() / 2, -this.bitmap.getHeight() / 2);
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getDisplayWidth() {
        if (isSideways())
            return this.bitmap.getHeight();
        else return this.bitmap.getWidth();
    }

    /**
     * Clearing the field makes a second call do nothing, and getBitmapWidth/Height then report 0.
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setRotation(int rot) {
        this.rotation = rot;
    }
    public void setBitmap(Bitmap newBmp) {
        this.bitmap = newBmp;
    }
}
