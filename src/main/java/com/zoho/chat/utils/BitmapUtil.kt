package com.zoho.chat.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import java.util.Locale

/**
 * Small bitmaps drawn in code: initials avatars, unread counters, file-type badges, tinted icons
 * on round backgrounds, shortcut icons and the rounded chips behind emoji text.
 */
object BitmapUtil {

    private fun newBitmap(width: Int, height: Int): Pair<Bitmap, Canvas> {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        return bitmap to Canvas(bitmap)
    }

    private fun drawCenteredText(canvas: Canvas, text: String, width: Int, height: Int, textSize: Float, color: Int, bold: Boolean) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, width / 2f, y, paint)
    }

    private fun drawDrawable(canvas: Canvas, drawable: Drawable?, width: Int, height: Int, inset: Int, tint: Int?) {
        if (drawable == null) {
            return
        }
        val d = drawable.mutate()
        if (tint != null) {
            d.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        }
        d.setBounds(inset, inset, width - inset, height - inset)
        d.draw(canvas)
    }

    /** Round avatar in the user's theme colour with the first letter of the name. */
    @JvmStatic
    fun getDefaultBitmap(cliqUser: CliqUser?, name: String?, width: Int, height: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor(ColorConstants.getAppColor(cliqUser))
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        val letter = name?.trim()?.firstOrNull { it.isLetterOrDigit() }?.toString()?.uppercase(Locale.getDefault()) ?: ""
        drawCenteredText(canvas, letter, width, height, height * 0.45f, Color.WHITE, false)
        return bitmap
    }

    /** Counter badge: a pill in the theme colour (or outlined) holding the text. */
    @JvmStatic
    fun getUnreadBitmap(context: Context, cliqUser: CliqUser?, text: String, textSize: Int, width: Int, height: Int, outlined: Boolean): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val color = Color.parseColor(ColorConstants.getAppColor(cliqUser))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        if (outlined) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ViewUtil.dpToPx(1).toFloat()
        }
        val inset = paint.strokeWidth / 2f
        canvas.drawRoundRect(RectF(inset, inset, width - inset, height - inset), height / 2f, height / 2f, paint)
        drawCenteredText(canvas, text, width, height, textSize * 0.35f, if (outlined) color else Color.WHITE, true)
        return bitmap
    }

    /** Red round counter used for pending invites in the drawer. */
    @JvmStatic
    fun getRedUnreadBitmap(context: Context, cliqUser: CliqUser?, text: String, fontSize: Int, textSize: Int, imageSize: Int): Bitmap {
        val width = maxOf(imageSize, (textSize * 0.5f * text.length + imageSize * 0.5f).toInt())
        val (bitmap, canvas) = newBitmap(width, imageSize)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.chat_unread_red)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), imageSize.toFloat()), imageSize / 2f, imageSize / 2f, paint)
        drawCenteredText(canvas, text, width, imageSize, fontSize * 0.6f, Color.WHITE, true)
        return bitmap
    }

    /** File badge: a rounded square in the background colour with the extension in the text colour. */
    @JvmStatic
    fun getBitmap(cliqUser: CliqUser?, width: Int, height: Int, extension: String?, textColor: Int, bgColor: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = bgColor
        val radius = ViewUtil.dpToPx(4).toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        val label = (extension ?: "").uppercase(Locale.getDefault()).take(4)
        drawCenteredText(canvas, label, width, height, height * if (label.length > 3) 0.24f else 0.3f, textColor, true)
        return bitmap
    }

    /** File badge in one colour: the extension in textColor on a faint square of the same colour. */
    @JvmStatic
    fun getBitmap(cliqUser: CliqUser?, width: Int, height: Int, extension: String?, textColor: Int): Bitmap =
        getBitmap(cliqUser, width, height, extension, textColor, Color.argb(38, Color.red(textColor), Color.green(textColor), Color.blue(textColor)))

    /**
     * Video badge: the thumbnail cropped to the square with rounded corners and the drawable tinted
     * white on top; without a thumbnail, the drawable on a faint square of the colour.
     */
    @JvmStatic
    fun getBitmapforVideo(context: Context, width: Int, height: Int, thumb: Bitmap?, drawable: Drawable?, color: Int): Bitmap {
        if (thumb == null) {
            return getBitmap(context, width, height, drawable, color)
        }
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val radius = ViewUtil.dpToPx(4).toFloat()
        val scale = maxOf(width.toFloat() / thumb.width, height.toFloat() / thumb.height)
        val srcWidth = (width / scale).toInt().coerceIn(1, thumb.width)
        val srcHeight = (height / scale).toInt().coerceIn(1, thumb.height)
        val left = (thumb.width - srcWidth) / 2
        val top = (thumb.height - srcHeight) / 2
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        paint.xfermode = android.graphics.PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(thumb, android.graphics.Rect(left, top, left + srcWidth, top + srcHeight), RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        drawDrawable(canvas, drawable, width, height, width / 4, Color.WHITE)
        return bitmap
    }

    /** A drawable tinted with the colour, on a faint round background of the same colour. */
    @JvmStatic
    fun getBitmap(context: Context, width: Int, height: Int, drawable: Drawable?, color: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.alpha = 38
        val radius = ViewUtil.dpToPx(4).toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        drawDrawable(canvas, drawable, width, height, width / 4, color)
        return bitmap
    }

    /** Launcher shortcut icon: the drawable on a white circle. */
    @JvmStatic
    fun getShortcutImage(context: Context, drawableRes: Int, width: Int, height: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        drawDrawable(canvas, ContextCompat.getDrawable(context, drawableRes), width, height, width / 4, null)
        return bitmap
    }

    /** The small dot that marks a new long-tap action. */
    @JvmStatic
    fun getNewLongTapActionBitmap(width: Int, height: Int, color: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        return bitmap
    }

    /** The icon in white on a circle of the theme colour (or grey when not highlighted). */
    @JvmStatic
    fun getIconWithCircularBg(cliqUser: CliqUser?, activity: Activity, width: Int, height: Int, drawableRes: Int, highlighted: Boolean): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = if (highlighted) Color.parseColor(ColorConstants.getAppColor(cliqUser)) else Color.GRAY
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        drawDrawable(canvas, ContextCompat.getDrawable(activity, drawableRes), width, height, width / 5, Color.WHITE)
        return bitmap
    }

    /** History icon of a recent search, on a light round background. */
    @JvmStatic
    fun getRecentSearchImage(cliqUser: CliqUser?, context: Context, width: Int, height: Int, drawableRes: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ViewUtil.getAttributeColor(context, R.attr.cliq_media_drawableiconbg)
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        drawDrawable(canvas, ContextCompat.getDrawable(context, drawableRes), width, height, width / 4,
            ViewUtil.getAttributeColor(context, R.attr.emptystate_subtitle))
        return bitmap
    }

    /** Swatch of one theme colour; the selected one gets a white ring. */
    @JvmStatic
    fun getThemeColorBitmap(context: Context, width: Int, height: Int, themeNo: Int, selected: Boolean): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor(ColorConstants.getAppColor(themeNo))
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        if (selected) {
            val ring = Paint(Paint.ANTI_ALIAS_FLAG)
            ring.style = Paint.Style.STROKE
            ring.color = Color.WHITE
            ring.strokeWidth = ViewUtil.dpToPx(2).toFloat()
            val inset = ViewUtil.dpToPx(4).toFloat()
            canvas.drawOval(RectF(inset, inset, width - inset, height - inset), ring)
        }
        return bitmap
    }

    /** The add-account icon on a grey circle. */
    @JvmStatic
    fun getAddAccountImage(context: Context, drawableRes: Int, width: Int, height: Int): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.chat_add_account_bg)
        canvas.drawOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        drawDrawable(canvas, ContextCompat.getDrawable(context, drawableRes), width, height, width / 4, null)
        return bitmap
    }

    private fun chipTextPaint(): TextPaint {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = ViewUtil.spToPx(14f).toFloat()
        return paint
    }

    /** Width of the chip that holds the text: the text plus 8dp on each side. */
    @JvmStatic
    fun measureSpannableWidth(cliqUser: CliqUser?, text: String): Int {
        return chipTextPaint().measureText(text).toInt() + ViewUtil.dpToPx(16)
    }

    /** Empty rounded chip in the background colour; dark themes get a lighter fill. */
    @JvmStatic
    fun getSmileyRoundedCorner(context: Context, width: Int, height: Int, radius: Int, bgColor: Int, alpha: Int, isDarkTheme: Boolean): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = bgColor
        paint.alpha = if (isDarkTheme) (alpha * 0.6f).toInt() else alpha
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        return bitmap
    }

    /** Rounded chip holding the text, drawn centred in the text colour. */
    @JvmStatic
    fun getSmileyAppliedRoundedCorner(
        cliqUser: CliqUser?, context: Context, text: String, width: Int, height: Int, top: Int, bottom: Int,
        radius: Int, bgColor: Int, textColor: Int, alpha: Int
    ): Bitmap {
        val (bitmap, canvas) = newBitmap(width, height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = bgColor
        paint.alpha = alpha
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        val textPaint = chipTextPaint()
        textPaint.color = textColor
        textPaint.alpha = alpha
        textPaint.textAlign = Paint.Align.CENTER
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, width / 2f, y, textPaint)
        return bitmap
    }
}
