/*
 * Replaces a run of text with a rounded "chip" that holds a small file-type icon and the text.
 * getSize and draw both width the chip through measureText, so the space layout reserves equals
 * the drawn rectangle. The icon is chosen from the MIME type of the file at url: video, gif or
 * image, with a generic file icon for other types and the photo icon when no type is found. The
 * passed Paint is changed in place (size and color) and is not restored.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.color
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.ktx.sp
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.remote.ProfileUploadUtils
import java.io.File
import kotlin.math.roundToInt

class FileBackgroundSpan(private val cxt: Context, val url: String, val text: String, private val mBackgroundColor: Int, private val mTextColor: Int) : ReplacementSpan() {

    /**
     * Sets the paint to 16sp as a side effect, then adds 30dp for the icon and padding. For
     * example, a run measuring 120px plus a 30dp allowance of 90px gives a 210px chip.
     */
    private fun measureText(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        paint.textSize = 16f.sp.floatPx
        return paint.measureText(text, start, end) + MiscHelpers.dpToPx(30)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Measures at 16sp, the same size the text is drawn at and getSize reports.
        val width = measureText(paint, text, start, end)
        // The chip is always 27dp tall (top+2dp to top+29dp), whatever the line height.
        val rect = RectF(x, (top + 2.dp.intPx).toFloat(), x + width, (top + 29.dp.intPx).toFloat())

        paint.color=mBackgroundColor
        // The radius of 13dp is about half the 27dp height, so the ends look nearly round.
        canvas.drawRoundRect(rect,CORNER_RADIUS.toFloat(),CORNER_RADIUS.toFloat(),paint)
        paint.color=mTextColor
        paint.textSize = 16f.sp.floatPx

        // Branch order matters: "gif" is tested before "image" because a type such as image/gif
        // contains both words.
        val type = ProfileUploadUtils.getMimeType(File(url))
        if(type != null) {
            if (type.contains("video")) {
                val d2 = cxt.changeDrawableColor(R.drawable.ic_videocam, cxt.color(R.color.chat_filebgspan_color))
                val bitmap = ImageUtils.INSTANCE.drawableToBitmap(d2)
                // The video icon is scaled to 14 by 10 dp. Its vertical offset uses half the
                // scaled bitmap's height plus 3dp.
                val d3 = BitmapDrawable(cxt.resources, Bitmap.createScaledBitmap(bitmap, MiscHelpers.dpToPx(14),
                    10.dp.intPx, true))
                canvas.drawBitmap(ImageUtils.INSTANCE.drawableToBitmap(d3), x + PADDING_X, top + d3.intrinsicHeight.toFloat() / 2 + 3f.dp.intPx,null)
            } else if (type.contains("gif")) {
                val d2 = cxt.changeDrawableColor(R.drawable.ic_gif, cxt.color(R.color.chat_filebgspan_color))
                val bitmap = ImageUtils.INSTANCE.drawableToBitmap(d2)
                val d3 = BitmapDrawable(cxt.resources, Bitmap.createScaledBitmap(bitmap, MiscHelpers.dpToPx(13),
                    13.dp.intPx, true))
                canvas.drawBitmap(ImageUtils.INSTANCE.drawableToBitmap(d3), x + PADDING_X, top + d3.intrinsicHeight.toFloat() / 2,null)
            } else if (type.contains("image")) {
                val d2 = cxt.changeDrawableColor(R.drawable.ic_insert_photo, cxt.color(R.color.chat_filebgspan_color))
                val bitmap = ImageUtils.INSTANCE.drawableToBitmap(d2)
                val d3 = BitmapDrawable(cxt.resources, Bitmap.createScaledBitmap(bitmap, 12.dp.intPx,
                    12.dp.intPx, true))
                canvas.drawBitmap(ImageUtils.INSTANCE.drawableToBitmap(d3), x + PADDING_X, top + d3.intrinsicHeight.toFloat() / 2 + 3f.dp.intPx,null)
            } else {
                val d2 = cxt.changeDrawableColor(R.drawable.ic_insert_drive_file, cxt.color(R.color.chat_filebgspan_color))
                val bitmap = ImageUtils.INSTANCE.drawableToBitmap(d2)
                val d3 = BitmapDrawable(cxt.resources, Bitmap.createScaledBitmap(bitmap, 12.dp.intPx,
                    12.dp.intPx, true))
                canvas.drawBitmap(ImageUtils.INSTANCE.drawableToBitmap(d3), x + PADDING_X, top + d3.intrinsicHeight.toFloat() / 2,null)
            }
        } else {
            // An unknown MIME type gets the same photo icon and offset as the image case.
            val d2 = cxt.changeDrawableColor(R.drawable.ic_insert_photo, cxt.color(R.color.chat_filebgspan_color))
            val bitmap = ImageUtils.INSTANCE.drawableToBitmap(d2)
            val d3 = BitmapDrawable(cxt.resources, Bitmap.createScaledBitmap(bitmap, 12.dp.intPx,
                12.dp.intPx, true))
            canvas.drawBitmap(ImageUtils.INSTANCE.drawableToBitmap(d3), x + PADDING_X, top + d3.intrinsicHeight.toFloat() / 2 + 3f.dp.floatPx,null)
        }
        // Text starts 2.8 × 10dp = 28dp from the chip's left edge, past the icon that begins at
        // 10dp. The baseline is lifted 2dp.
        canvas.drawText(text, start, end, PADDING_X * 2.8f + x, y - 2.dp.floatPx, paint)
    }

    /**
     * fm is left untouched, so the span does not change line ascent or descent; only the rounded
     * width is reported.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textWidth = measureText(paint, text, start, end)
        return textWidth.roundToInt()
    }

    companion object {
        /**
         * Both sizes are converted to pixels once, when the companion is first initialized.
         */
        private val CORNER_RADIUS = MiscHelpers.dpToPx(13)
        private val PADDING_X = MiscHelpers.dpToPx(10)
    }
}
