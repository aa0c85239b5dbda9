/*
 * Draws a four-bar signal meter sized from the view's measured width: the bars share a baseline,
 * each is one step taller than the last, and bars up to the current level are white while the rest
 * use the low-network color. The level starts from the strengthLevel XML attribute and can be
 * changed with adjustStrengthLevel.
 */
package com.zoho.cliq.avlibrary.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zoho.zohocalls.library.R

class SignalStrengthView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val maxStrength = 4
    private var strengthLevel = StrengthLevel.NONE
    private var whitePaint = Paint()
    private var greyPaint = Paint()
    private var r = RectF()
    fun adjustStrengthLevel(strengthLevel: Int) {
        // Only levels 0 to 4 are accepted; any other value is ignored and the previous level stays
        // drawn.
        if (strengthLevel >= StrengthLevel.NONE && strengthLevel < maxStrength + 1) {
            this.strengthLevel = strengthLevel
            invalidate()
            requestLayout()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawSignals(canvas)
    }

    // Bars share a common bottom edge and grow taller from left to right.
    private fun drawSignals(canvas: Canvas?) {
        // Worked example for a 100 px wide view: pad is 15, the bar area is 70, each bar is about
        // 12.1 px wide, each gap about 7.2 px, and each bar rises 17.5 px above the previous one.
        val pad = measuredWidth - measuredWidth * .85
        val areaWidth = measuredWidth - 2 * pad
        // The 0.692 and 0.308 shares sum to one, so four bars plus three gaps fill areaWidth
        // exactly.
        val barWidth = (areaWidth - 0.308 * areaWidth) / maxStrength
        val gap = (areaWidth - 0.692 * areaWidth) / (maxStrength - 1)
        var startX = pad
        var endX = startX + barWidth
        val startY = measuredHeight - pad
        var endY = startY - (measuredWidth - 2 * pad) / maxStrength
        for (i in 0 until maxStrength) {
            r[startX.toFloat(), endY.toFloat(), endX.toFloat()] = startY.toFloat()
            canvas?.drawRect(r, getPaint(i + 1))
            startX = endX + gap
            endX = startX + barWidth
            endY -= (measuredWidth - 2 * pad) / maxStrength
        }
    }

    private fun getPaint(index: Int): Paint {
        // Bar index is 1-based, so level 0 greys every bar and level 4 whitens all four.
        return if (index > strengthLevel) {
            greyPaint
        } else whitePaint
    }

    companion object StrengthLevel {
        const val NONE = 0
        const val POOR = 1
        const val LOW = 2
        const val GOOD = 3
        const val EXCELLENT = 4
    }

    init {
        val typedValue = context.theme.obtainStyledAttributes(attrs, R.styleable.SignalStrengthView, 0, 0)
        try {
            strengthLevel = typedValue.getInteger(R.styleable.SignalStrengthView_strengthLevel, StrengthLevel.NONE)
        } finally {
            typedValue.recycle()
        }
        whitePaint.color = Color.WHITE
        greyPaint.color = context.resources.getColor(R.color.low_network_color)
        whitePaint.style = Paint.Style.FILL
        whitePaint.isAntiAlias = false
    }
}
