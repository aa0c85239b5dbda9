/*
 * Draws the bitmap through a BitmapShader set on the paint, so a circle drawn with that paint
 * shows the image clipped to the circle. setBitmapImage replaces both the bitmap and the shader,
 * then invalidates. onDraw recomputes the shader's matrix on every draw so that the image is
 * center-cropped into the largest circle that fits inside the padding.
 */
package com.zoho.sheet.android.zscomponents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A user's display picture, drawn as a circle filling the view. Until a bitmap is set the view
 * shows its background (the default avatar).
 */
class DpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val shaderMatrix = Matrix()

    private var bitmap: Bitmap? = null

    /**
     * Shows bitmap cropped to a circle; null goes back to the background.
     */
    fun setBitmapImage(bitmap: Bitmap?) {
        this.bitmap = bitmap
        paint.shader = bitmap?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap
        val shader = paint.shader
        // With nothing to paint or no size yet, the normal image view drawing, which includes the
        // background, is used.
        if (image == null || shader == null || width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Scaling by the shorter image side makes the image cover the whole circle. For a 100x80
        // view with no padding and a 200x100 bitmap: size 80, scale 0.8, scaled image 160x80, left
        // 10, top 0, translation (-30, 0), and the circle is drawn at (50, 40) with radius 40.
        val scale = size / minOf(image.width, image.height)
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        shaderMatrix.reset()
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(
            left - (image.width * scale - size) / 2f,
            top - (image.height * scale - size) / 2f
        )
        shader.setLocalMatrix(shaderMatrix)
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint)
    }
}
