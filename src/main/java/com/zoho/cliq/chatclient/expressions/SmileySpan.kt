/*
 * Replaces a run of text with an expression drawable, sized as a square of the TextView's text
 * size plus 4sp, or 20sp for other views. getSize reports the drawable's width and copies the
 * TextView's font metrics, so the line height follows the text. draw vertically centres the
 * drawable and paints it, adding a filled square and a dashed square behind it when built for edit
 * history. Two spans are equal when their codes match.
 */
package com.zoho.cliq.chatclient.expressions

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import android.widget.TextView

import com.zoho.cliq.chatclient.ktx.Sp
import com.zoho.cliq.chatclient.ktx.getSp

import java.lang.ref.WeakReference

class SmileySpan(
        private val view: View,
        val code: String,
        drawable: Drawable,
        editHistoryPaint: Boolean = false
) : ReplacementSpan() {

    private var smileyDrawable: Drawable
    private val mVerticalAlignment = ALIGN_CENTER
    /**
     * Caches the hash, where 0 means it has not been computed yet.
     */
    private var hashCode = 0

    private var isForEditHistory = false
    private lateinit var smileyBackgroundPaint: Paint
    private lateinit var dottedLinePaint: Paint


    init {
        this.isForEditHistory = editHistoryPaint

        if (editHistoryPaint) {
            dottedLinePaint = Paint()
            smileyBackgroundPaint = Paint()
        }

        // boundSize is a getter with no backing field, so it can be read here. Example: a textSize
        // of 40px plus 4sp at 8px gives a 48-pixel square.
        drawable.setBounds(0, 0, boundSize, boundSize)
        smileyDrawable = drawable
    }

    val boundSize: Int
        get() {
            val size =
                    if (view is TextView) {
                        view.textSize + 4f.getSp().intPx.toFloat()
                    } else {
                        20.getSp().floatPx
                    }
            return size.toInt()
        }

    private var mDrawableRef: WeakReference<Drawable>? = null

    /**
     * Re-reads drawable and re-wraps it whenever the weak reference has been cleared.
     */
    private val cachedDrawable: Drawable
        get() {
            var d: Drawable? = null
            val wr: WeakReference<Drawable>? = mDrawableRef
            if (wr != null) {
                d = wr.get()
            }

            if (d == null) {
                d = drawable
                mDrawableRef = WeakReference(d)
            }

            return d!!
        }

    var drawable: Drawable
        get() = smileyDrawable
        /**
         * Stops the old drawable if it is animatable and detaches its callback. Then it sizes the
         * new drawable, hooks it to the view so animation frames redraw it, starts it, and
         * requests a redraw.
         */
        private set(value) {
            if (this.drawable is Animatable) {
                val drawable = this.drawable as Animatable
                drawable.stop()
            }
            this.drawable.callback = null

            this.smileyDrawable = value
            this.smileyDrawable.setBounds(0, 0, boundSize, boundSize)

            if (smileyDrawable is Animatable) {
                this.smileyDrawable.setCallback(view)
                (smileyDrawable as Animatable).start()
            }
            mDrawableRef = WeakReference(this.drawable)
            view.postInvalidate()
        }

    override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        val rect = cachedDrawable.bounds
        if (fm != null) {
            // These casts require the host view to be a TextView.
            fm.ascent = (view as TextView).paint.fontMetricsInt.ascent
            fm.descent = (view as TextView).paint.fontMetricsInt.descent

            fm.top = (view as TextView).paint.fontMetricsInt.top
            fm.bottom = (view as TextView).paint.fontMetricsInt.bottom
        }

        // Bounds start at 0, so right is the width, which equals boundSize.
        return rect.right
    }

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val b = cachedDrawable
        canvas.save()

        var transY = bottom - b.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // mVerticalAlignment is always ALIGN_CENTER, so this branch runs. Example: top 0,
            // bottom 60 and height 48 give 30 - 24 = 6.
            transY = (bottom - top) / 2 + top - b.bounds.height() / 2
        }
        canvas.translate(x, transY.toFloat())

        if (isForEditHistory) {
            // Both squares are a fixed 59 by 59 pixels whatever boundSize is.
            canvas.drawRect(0f, 0f, 59f, 59f, smileyBackgroundPaint)
            canvas.drawRect(0f, 0f, 59f, 59f, dottedLinePaint)
        }
        b.draw(canvas)

        canvas.restore()
    }

    private fun setSmileyDrawable(smileyDrawable: Drawable) {
        this.drawable = smileyDrawable
    }

    /**
     * Only valid for spans built with editHistoryPaint true. Otherwise the lateinit paints were
     * never set and accessing them throws.
     */
    fun setEditPaintProperties(paintColour: Int) {
        dottedLinePaint.color = paintColour
        dottedLinePaint.style = Paint.Style.STROKE
        dottedLinePaint.strokeWidth = 3f
        // A 3px stroke made of dashes 10px on and 10px off.
        dottedLinePaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        smileyBackgroundPaint.color = paintColour
        // The background is the same colour at an alpha of 150 out of 255.
        smileyBackgroundPaint.alpha = 150
    }

    /**
     * Compares by code alone, matching hashCode, so spans with different drawables but the same
     * code count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is SmileySpan && other.code == code
    }

    override fun hashCode(): Int {
        if (hashCode == 0) {
            hashCode = code.hashCode() * 31
        }
        return hashCode
    }

    companion object {

        const val ALIGN_BOTTOM = 0

        const val ALIGN_BASELINE = 1

        const val ALIGN_CENTER = 2

    }
}
