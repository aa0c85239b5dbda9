/*
 * Draws three dots in a row. onMeasure asks for the width of three dots and two gaps plus padding,
 * and onDraw places the dots one step apart around the padded centre. Sizes are in dp, so they
 * scale with density, and the dot colour comes from the public paint.
 */
package com.zoho.vtouch.calendar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * "More events" marker of a month-view cell: three dots in a row, centred in the chip, in the
 * colour of paint (set by the month adapter).
 */
class MonthViewViewMoreChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val dotRadius = 1.5f * resources.displayMetrics.density
    private val dotGap = 3f * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minWidth = (6 * dotRadius + 2 * dotGap).toInt() + paddingLeft + paddingRight
        val minHeight = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(minWidth, widthMeasureSpec),
            resolveSize(minHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = (paddingLeft + width - paddingRight) / 2f
        val centerY = (paddingTop + height - paddingBottom) / 2f
        // At density 2 the radius is 3 px and the gap 6 px, so step is 12 and the dots sit at
        // centre −12, 0 and +12; together they span 30 px, the minWidth that onMeasure asks for.
        val step = 2 * dotRadius + dotGap
        for (i in -1..1) {
            canvas.drawCircle(centerX + i * step, centerY, dotRadius, paint)
        }
    }
}
