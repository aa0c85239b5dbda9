/*
 * Draws a suggestion chip that is never wider than its first 15 characters. The text gets a
 * rounded background, and an ellipsis is added when the text is longer. getSize reports a width,
 * and draw must fill that same width so the layout and the painting agree.
 */
package com.zoho.chat.chatview.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.chats.Suggestions

class SuggestionEllipsizeSpan(var suggestions:Suggestions):ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The ellipsis width is subtracted from the room for text, so the "…" fits inside the
        // chip.
        val ellipsisWidth = paint.measureText("\u2026")
        val len = (end - start)
        var textfitexceptellipsis = text.toString().substring(start,end)
        // Only the first 15 characters of the span set the chip width. For example, a 20-character
        // span is sized by characters 0 to 14.
        if(len>15){
            textfitexceptellipsis = text.toString().substring(start,start+15)
        }
        val textfitexceptellipsisfullwidth = paint.measureText(textfitexceptellipsis)

        // Draw rounded rectangle background
        val rect = RectF(x, top.toFloat(), x + textfitexceptellipsisfullwidth, bottom.toFloat())
        paint.setColor(ContextCompat.getColor(MyApplication.getAppContext(),
            R.color.chat_suggestionellipsizespan_color1))
        // The paint colour is changed here and again below; the text is drawn with the second
        // colour.
        canvas.drawRoundRect(rect, 8f, 8f, paint)

        paint.setColor(ContextCompat.getColor(MyApplication.getAppContext(),
            R.color.chat_suggestionellipsizespan_color2))

        if(len<=15){
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
        else {
            // breakText counts how many characters, from the start, fit in the 15-character width
            // minus the ellipsis. For example, if 15 characters measure 120 and "…" measures 8, as
            // many leading characters as fit in 112 are drawn.
            val textMaxToFit = start + paint.breakText(
                text, start, end, true,
                paint.measureText(textfitexceptellipsis) - ellipsisWidth, null
            )
            canvas.drawText(text, start, textMaxToFit, x, y.toFloat(), paint)
            // The ellipsis is placed right after the measured width of the cut text.
            canvas.drawText(
                "\u2026",
                x + paint.measureText(text, start, textMaxToFit),
                y.toFloat(),
                paint
            )
        }
    }

    /**
     * Returns the chip width only; fm is never changed, so the line height follows the text's own
     * font metrics.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        var len = (end - start)
        var textfitexceptellipsis = text.toString().substring(start,end)
        if(len>15){
            textfitexceptellipsis = text.toString().substring(start,start+15)
        }
        return paint.measureText(textfitexceptellipsis).toInt()
    }
}
