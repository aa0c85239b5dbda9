/*
 * Draws a scanner overlay that fills the view with a background color and cuts a transparent
 * rounded square out of its center. That square is also returned as the IViewFinder framing
 * rectangle. Construction converts the corner radius and computes a first rectangle, each size
 * change recomputes it from the new width and height, and onDraw paints the background and then
 * erases the square. The library's styling setters are ignored.
 */
package com.zoho.chat.qrscanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import me.dm7.barcodescanner.core.IViewFinder

class CustomViewFinder : View, IViewFinder {
    private var mFramingRect: Rect? = null
    private var bounds: RectF? = null
    /**
     * Corner radius in pixels, set once in init by converting the 10 dp constant with the display
     * density.
     */
    private var cornerRadius = 0f

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            CORNER_RADIUS,
            resources.displayMetrics
        )
        setupViewFinder()
    }

    override fun getFramingRect(): Rect {
        return mFramingRect!!
    }

    public override fun onDraw(canvas: Canvas) {
        if (getFramingRect() == null) {
            return
        }
        canvas.drawColor(resources.getColor(R.color.settings_qrcode_background))
        // Clears a rounded hole in the background where the frame is
        val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint.color = Color.TRANSPARENT
        rectPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val frame: Rect = getFramingRect()
        bounds = RectF(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.right.toFloat(),
            frame.bottom.toFloat()
        )
        canvas.drawRoundRect(bounds!!, cornerRadius, cornerRadius, rectPaint)
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        // Runs once layout gives the view a size. At construction, width and height are still 0,
        // so until then the rectangle from init is centered on the origin.
        updateFramingRect()
    }

    /**
     * These styling setters required by IViewFinder do nothing, so the overlay's look stays fixed.
     */
    override fun setLaserColor(laserColor: Int) {}
    override fun setLaserEnabled(isLaserEnabled: Boolean) {}
    override fun setBorderColor(borderColor: Int) {}
    override fun setBorderStrokeWidth(borderStrokeWidth: Int) {}
    override fun setBorderLineLength(borderLineLength: Int) {}
    override fun setMaskColor(maskColor: Int) {}
    override fun setBorderCornerRounded(isBorderCornersRounded: Boolean) {}
    override fun setBorderAlpha(alpha: Float) {}
    override fun setBorderCornerRadius(borderCornersRadius: Int) {}
    override fun setViewFinderOffset(offset: Int) {}
    override fun setSquareViewFinder(isSquareViewFinder: Boolean) {}
    override fun setupViewFinder() {
        updateFramingRect()
        invalidate()
    }

    @Synchronized
    fun updateFramingRect() {
        // borderSize is half the square's side. A view at most 440 dp wide (120 + 320) gets a 240
        // dp square, and a wider view gets a 320 dp square, centered in the view.
        val borderSizeFixed = ViewUtil.dpToPx(120)
        val borderSize = if (width - ViewUtil.dpToPx(120) <= ViewUtil.dpToPx(320)) {
            borderSizeFixed
        } else {
            ViewUtil.dpToPx(160)
        }
        mFramingRect = Rect(
            width / 2 - borderSize,
            height / 2 - borderSize,
            width / 2 + borderSize,
            height / 2 + borderSize
        )
    }

    companion object {
        private const val CORNER_RADIUS = 10f
    }
}
