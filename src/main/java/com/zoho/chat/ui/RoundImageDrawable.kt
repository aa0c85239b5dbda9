/*
 * Draws a bitmap inside a rounded rectangle. The constructor scales the image to the given size, a
 * BitmapShader on the paint supplies the pixels, and draw fills rectF with that paint. rectF only
 * changes in onBoundsChange, so the drawable stays empty until bounds are set. The setters change
 * the one shared paint and redraw.
 */
package com.zoho.chat.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.ReplaceWith

class RoundImageDrawable(image: Bitmap?, width: Float, height: Float) : Drawable() {

    /**
     * image must be non-null, or !! throws. The sizes are truncated to Int, so a width of 48.9
     * becomes 48.
     */
    val bitmap: Bitmap = Bitmap.createScaledBitmap(image!!, width.toInt(), height.toInt(), true)

    private val cornerRadius: Float
    private val rectF = RectF()

    private val paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        // CLAMP repeats the bitmap's edge pixels wherever the drawn rectangle extends past the
        // bitmap.
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    init {
        // The radius is half the larger side. With width 80 and height 40 it is 40; with 60 by 60
        // it is 30, which draws a circle when the bounds are 60 by 60.
        cornerRadius = if (width > height) width/2 else height/2
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }

    /**
     * The intrinsic size is the scaled bitmap's size, not the original image's size.
     */
    override fun getIntrinsicHeight() = bitmap.height

    override fun getIntrinsicWidth() = bitmap.width

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rectF.set(bounds)
    }

    override fun setAlpha(alpha: Int) {
        // Redraws only when the alpha actually changes.
        if (paint.alpha != alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    fun setAntiAlias(aa: Boolean) {
        paint.isAntiAlias = aa
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Deprecated("Deprecated in Java")
    override fun setDither(dither: Boolean) {
        paint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        paint.isFilterBitmap = filter
        invalidateSelf()
    }

}
