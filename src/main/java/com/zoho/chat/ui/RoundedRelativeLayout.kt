/*
 * Clips both its own drawing in draw and its children's drawing in dispatchDraw to one
 * rounded-rectangle path. The two setters only store state and call invalidate, so the next frame
 * picks up the change. buildPath rebuilds the path from the current width and height on every
 * pass, reusing the same Path and RectF fields each time.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout that clips itself and its children to a rounded rectangle. The radius is set with
 * setCornerRadius (px, 0 = no clipping); setRounded picks which corners get it.
 */
class RoundedRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Radius in pixels. Zero or any negative value makes both draw overrides skip the save, clip
     * and restore steps.
     */
    private var cornerRadius = 0f
    /**
     * All four corner flags start true, so every corner is rounded until setRounded says
     * otherwise.
     */
    private var topLeft = true
    private var topRight = true
    private var bottomLeft = true
    private var bottomRight = true
    /**
     * Allocated once and reset by buildPath on each draw, so drawing creates no new path objects.
     */
    private val clipPath = Path()
    private val rect = RectF()

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    fun setRounded(topLeft: Boolean, topRight: Boolean, bottomLeft: Boolean, bottomRight: Boolean) {
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (cornerRadius <= 0f) {
            super.dispatchDraw(canvas)
            return
        }
        // Restoring to the saved count removes the clip again, so drawing that follows on the same
        // canvas is not clipped.
        val save = canvas.save()
        canvas.clipPath(buildPath())
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        if (cornerRadius <= 0f) {
            super.draw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(buildPath())
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    private fun buildPath(): Path {
        // The size is read at draw time, so a resize takes effect on the next frame without extra
        // hooks.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        val tl = if (topLeft) cornerRadius else 0f
        val tr = if (topRight) cornerRadius else 0f
        val br = if (bottomRight) cornerRadius else 0f
        val bl = if (bottomLeft) cornerRadius else 0f
        clipPath.reset()
        // addRoundRect takes x,y radius pairs clockwise from top-left, then top-right,
        // bottom-right and bottom-left. For example, radius 12 with only the top corners enabled
        // gives {12,12,12,12,0,0,0,0}.
        clipPath.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        return clipPath
    }
}
