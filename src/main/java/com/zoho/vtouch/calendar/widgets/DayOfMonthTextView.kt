package com.zoho.vtouch.calendar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * Day number of a month-view cell. Today is drawn on a filled highlight in the shared selection
 * colour: a circle around a plain day number, a rounded pill around a wider "Mar 1" label of the
 * first day of a month.
 */
class DayOfMonthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isHighlighted = false
    private var isFirstDayOfMonth = false
    @ColorInt
    private var normalTextColor = currentTextColor
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val highlightBounds = RectF()

    /**
     * isToday turns the highlight on; isFirstDayOfMonth picks the pill shape for the longer label
     * of a month's first day.
     */
    fun setHighlight(isToday: Boolean, isFirstDayOfMonth: Boolean) {
        this.isHighlighted = isToday
        this.isFirstDayOfMonth = isFirstDayOfMonth
        super.setTextColor(if (isToday) highlightTextColor else normalTextColor)
        invalidate()
    }

    override fun setTextColor(@ColorInt color: Int) {
        normalTextColor = color
        super.setTextColor(if (isHighlighted) highlightTextColor else color)
    }

    override fun onDraw(canvas: Canvas) {
        if (isHighlighted) {
            highlightPaint.color = highlightColor
            val textWidth = paint.measureText(text.toString())
            val textHeight = paint.fontMetrics.let { it.descent - it.ascent }
            val centerX = (compoundPaddingLeft + width - compoundPaddingRight) / 2f
            val centerY = (extendedPaddingTop + height - extendedPaddingBottom) / 2f
            if (isFirstDayOfMonth) {
                val halfWidth = textWidth / 2f + textHeight / 2f
                val halfHeight = textHeight / 2f + textHeight / 6f
                highlightBounds.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
                canvas.drawRoundRect(highlightBounds, halfHeight, halfHeight, highlightPaint)
            } else {
                val radius = maxOf(textWidth, textHeight) / 2f + textHeight / 6f
                canvas.drawCircle(centerX, centerY, radius, highlightPaint)
            }
        }
        super.onDraw(canvas)
    }

    companion object {
        @ColorInt
        private var highlightColor: Int = 0
        @ColorInt
        private var highlightTextColor: Int = 0

        /** Fill of today's highlight and the colour of the day number drawn on it, for every cell. */
        fun setHighlightColors(@ColorInt selectionColor: Int, @ColorInt selectionTextColor: Int) {
            highlightColor = selectionColor
            highlightTextColor = selectionTextColor
        }
    }
}
