/*
 * Draws a filled circle in the theme colour with a white count centred on it. setCount stores the
 * number, hides the view (keeping its space) when the number is zero or below, and redraws.
 * setColor only changes the fill field, so the new colour shows at the next redraw.
 */
package com.zoho.chat.chatview.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil

class CircularCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var themeColor = ContextCompat.getColor(context, R.color.chat_circularcountview_fillcolor)
    private var selectionCount = 0

    /**
     * A new Paint is built on each read, so every onDraw picks up the current themeColor.
     */
    private val fill: Paint
        get() {
            val p = Paint()
            p.color = themeColor
            p.style = Paint.Style.FILL
            return p
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius is half the width, so a 40 by 40 px view gets centre (20, 20) and radius 20.
        val radius = width / 2f
        canvas.drawCircle(cx, cy, radius, fill)
        if (selectionCount > 0)
            // The baseline sits at cy plus half the measured glyph height, which centres the text
            // vertically; glyphs 10 px tall with cy at 20 put the baseline at 25.
            canvas.drawText(selectionCount.toString(), cx, cy + getTextHeight(selectionCount.toString()) / 2f, textPaint)
    }

    private fun getTextHeight(text: String): Float {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.style = Paint.Style.STROKE
        textPaint.strokeWidth = ViewUtil.dpToPxFloat(1F)
        textPaint.color = Color.WHITE
        textPaint.textSize = ViewUtil.dpToPxFloat(12F)
        textPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE)
        textPaint.textAlign = Paint.Align.CENTER
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    val textPaint: Paint
        get() {
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = ViewUtil.dpToPxFloat(1F)
            textPaint.color = Color.WHITE
            textPaint.textSize = ViewUtil.dpToPxFloat(12F)
            textPaint.textAlign = Paint.Align.CENTER
            return textPaint
        }

    fun setColor(primaryColor: Int) {
        themeColor = primaryColor
    }

    fun setCount(selectionCount: Int) {
        this.selectionCount = selectionCount
        visibility = if (selectionCount > 0) View.VISIBLE else View.INVISIBLE
        invalidate()
    }
}
