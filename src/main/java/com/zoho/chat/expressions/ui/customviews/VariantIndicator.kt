/*
 * Draws a filled right triangle over the bottom-right half of the view in the theme's
 * surface_LineGrey color. The Paint is created once, and the path is rebuilt from the measured
 * size on every draw.
 */
package com.zoho.chat.expressions.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor

class VariantIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {
    private var drawPaint: Paint

    init {
        drawPaint = Paint()
        drawPaint.color = context.attributeColor(R.attr.surface_LineGrey)
    }

    private fun drawTriangle(canvas: Canvas?, width: Int, height: Int) {
        var path = Path()
        // For a 10x10 view, the corners are (0,10), (10,0) and (10,10): bottom-left, top-right and
        // bottom-right.
        path.moveTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()

        canvas?.drawPath(path, drawPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        drawTriangle(canvas, measuredWidth, measuredHeight)
        super.onDraw(canvas)
    }
}
