package com.zoho.sheet.android.graphite

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

/**
 * Bitmap helpers shared by the image requests.
 */
object GraphiteUtil {

    /**
     * The largest power-of-two sample size that keeps both decoded sides at least as large as the
     * requested ones. options must hold the image size (a bounds-only decode).
     */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * The clockwise rotation in degrees for an orientation value. MediaStore's ORIENTATION column
     * already holds degrees (0, 90, 180, 270); EXIF orientation codes (6, 3, 8) are converted.
     */
    @JvmStatic
    fun exifToDegrees(orientation: Int): Int {
        return when (orientation) {
            6 -> 90
            3 -> 180
            8 -> 270
            90, 180, 270 -> orientation
            else -> 0
        }
    }

    /**
     * The bitmap rotated clockwise by angle degrees; the same bitmap when angle is 0.
     */
    @JvmStatic
    fun getRotatedBitmap(bitmap: Bitmap, angle: Int): Bitmap {
        if (angle == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
