package com.zoho.chat.expressions

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.zoho.chat.utils.ViewUtil

/**
 * Draws a stripe in the leading margin of the first [numberOfLines] lines and
 * labels the first of them with the line count.
 */
class CustomLineSpan(
    private val stripeColor: Int,
    private val stripeWidth: Float,
    private val gap: Float,
    private val numberOfLines: Int
) : LeadingMarginSpan {

    /**
     * Index of the line being drawn, counted from the span's first line; lines from
     * numberOfLines on get no stripe.
     */
    private var lines = 0
    private var paint: Paint = Paint()

    init{
        paint.color = stripeColor
        paint.setTextSize(ViewUtil.spToPx(12f).toFloat())
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, i: Int, dir: Int, top: Int,
        baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout
    ) {
        if (text is Spanned) {
            lines = layout.getLineForOffset(start) - layout.getLineForOffset(text.getSpanStart(this))
        }
        if (lines < numberOfLines) {
            val style = p.style
            val color = p.color
            p.style = Paint.Style.FILL
            p.color = stripeColor
            // dir is -1 for right-to-left text, so the stripe extends leftward from margin
            // position i.
            c.drawRect(i.toFloat(), top.toFloat(), i + stripeWidth * dir, bottom.toFloat(), p)
            // Restore the shared paint so the text drawn after the margin keeps its own style and
            // colour.
            p.style = style
            p.color = color
            if(lines==0){
                c.save()
                // Moves the label 12px right and 30px down from the first line's top.
                c.translate(12f, 30f)
                c.drawText("* "+numberOfLines+" Line breaks", i.toFloat(), top.toFloat(), paint)
                c.restore()
            }

            lines++
        }
    }

    /**
     * Stripe plus gap, truncated: 4f + 6.5f gives a 10px margin.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return (stripeWidth + gap).toInt()
    }
}
