/*
 * Draws a filled circle centered in a FrameLayout, with an optional icon centered in it and pushed
 * sideways by posOffset. The circle starts at 54 dp, can be set up to 56 dp, and is clamped to the
 * view's size on each draw. The icon bitmap is rebuilt on every draw from the resource given to
 * setImage, scaled by the circle's share of the view.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatDrawableManager

import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil

class RoundedLayout : FrameLayout {
    private var paint: Paint? = null
    private var res = -1
    /**
     * These shadow View's width and height, so the view's own size is read through this.getWidth()
     * and this.getHeight().
     */
    private var width = 54.dp.floatPx
    private var height = 54.dp.floatPx
    /**
     * -1 turns the icon shift off; any other value moves the icon in proportion to it, and setting
     * it redraws.
     */
    var posOffset: Float = -1f
        set(offset) {
            field = offset
            invalidate()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
        // A FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
        setWillNotDraw(false)
    }

    private fun getBitmapFromVectorDrawable(
        context: Context?, drawableId: Int, width: Int,
        height: Int
    ): Bitmap? {
        val drawable = AppCompatDrawableManager.get().getDrawable(context!!, drawableId)
        // Only this icon is tinted, with the current user's app color; mutate keeps the filter off
        // other users of the same drawable.
        if (res == R.drawable.ic_group_call_fab_28) {
            try {
                drawable.mutate().colorFilter = PorterDuffColorFilter(
                    Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (e: Exception) {
                Log.e("RoundedLayout", Log.getStackTraceString(e))
            }
        }
        var drawableWidth = drawable.intrinsicWidth
        var drawableHeight = drawable.intrinsicHeight
        // Scales the intrinsic size by the circle's share of the view: a 24 px icon in a 100 px
        // view with a 54 px circle gives 54 / 100 × 24 = 12.96, truncated to 12. An unmeasured
        // view yields no bitmap.
        drawableWidth =
            (width.toFloat() / this.getWidth().toFloat() * drawableWidth).toInt()
        drawableHeight =
            (height.toFloat() / this.getHeight().toFloat() * drawableHeight).toInt()
        if (drawableWidth <= 0 || drawableHeight <= 0 || this.getWidth() <= 0 || this.getHeight() <= 0) return null
        val bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        paint = Paint()
        paint?.isAntiAlias = true
        setWillNotDraw(false)
        if (CommonUtil.getCurrentUser() == null) {
            // Only reports the missing user; construction carries on.
            AppticsClient.setNonFatalException(Exception("Cliquser is null.."))
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Clamping overwrites the fields, so the circle doesn't grow back if the view later gets
        // larger.
        if (this.getWidth() < width) {
            width = this.getWidth().toFloat()
        }
        if (this.getHeight() < height) {
            height = this.getHeight().toFloat()
        }
        val lWidth = width.toInt()
        val lHeight = height.toInt()
        paint!!.setColor(circleColor)
        // Offsets that center the circle in the view; the icon position below is relative to them.
        val pL = (this.getWidth() - lWidth) / 2
        val pT = (this.getHeight() - lHeight) / 2
        val rect = Rect(pL, pT, pL + lWidth, pT + lHeight)
        val oval: RectF = RectF(rect)
        paint!!.setAntiAlias(true)
        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawOval(oval, paint!!)
        if (res != -1) {
            val drawable: Bitmap? = getBitmapFromVectorDrawable(getContext(), res, lWidth, lHeight)
            if (drawable != null) {
                var leftx = lWidth / 2f - drawable.getWidth() / 2f
                var topy = lHeight / 2f - drawable.getHeight() / 2f

                // Shift the icon horizontally by the current position offset
                if (posOffset != -1f) {
                    // For this icon the shift uses 1 - posOffset, so it runs the other way. With
                    // leftx 10 and posOffset 0.25, other icons move to 18.25 and this one to
                    // 34.75.
                    if (res == R.drawable.ic_channellist) {
                        leftx = leftx + ((1 - posOffset) * leftx * 3.3f)
                    } else {
                        leftx = leftx + (posOffset * leftx * 3.3f)
                    }
                }
                canvas.drawBitmap(drawable, pL + leftx, pT + topy, null)
            }
        }
    }

    fun setImage(res: Int) {
        // No invalidate here, so the new icon appears on the next draw.
        this.res = res
    }


    var circleColor: Int = DEFAULT_CIRCLE_COLOR
        set(value) {
            field = value
            invalidate()
        }


    fun setAdjustedHeight(height: Float) {
        // Caps the height at 56 dp; onDraw may still lower it to the view's height.
        // setAdjustedWidth applies the same cap to the width but does not redraw.
        if (height > ViewUtil.dpToPx(56)) {
            this.height = ViewUtil.dpToPx(56).toFloat()
        } else {
            this.height = height
        }
        invalidate()
    }

    fun setAdjustedWidth(width: Float) {
        if (width > ViewUtil.dpToPx(56)) {
            this.width = ViewUtil.dpToPx(56).toFloat()
        } else {
            this.width = width
        }
    }

    companion object {
        /**
         * Computed once, when the class is first used, from whichever user is current then; if
         * parsing fails it uses getAppColor(1).
         */
        private val DEFAULT_CIRCLE_COLOR: Int = try {
            Color.parseColor(
                ColorConstants.getAppColor(
                    CommonUtil.getCurrentUser()
                )
            )
        } catch (_: Exception) {
            Color.parseColor(ColorConstants.getAppColor(1))
        }
    }
}
