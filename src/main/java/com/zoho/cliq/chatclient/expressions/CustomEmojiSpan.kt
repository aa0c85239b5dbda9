/*
 * Draws a custom emoji inline in text as a replacement span, showing a placeholder drawable until
 * the image load delivers one. Construction sets the starting state: it either marks the emoji
 * deleted at once or starts loadEmoji with loadTarget. The target's callbacks hand each drawable
 * to setEmojiDrawable, which sizes it, runs any animation against the host view and asks that view
 * to redraw. draw and getSize read the shared emojiDrawable and isDeleted state, and switch to a
 * text glyph once the emoji is deleted. Call clearTarget when the span is discarded so animation
 * stops and the Glide request on loadTarget is cleared.
 */
package com.zoho.cliq.chatclient.expressions

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.ktx.sp
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.animojiutil.EmojiUniCodes
import java.lang.ref.WeakReference

class CustomEmojiSpan(

    private val view: View,
    val emojiKey: String,
    customEmoji: CustomEmoji,
    private val editHistoryPaint: Boolean = false
) :
    ReplacementSpan() {

    private var mDrawableRef: WeakReference<Drawable>? = null

    /**
     * Fixed to center, so draw always takes the centering branch.
     */
    private val mVerticalAlignment: Int = ALIGN_CENTER

    private var emojiDrawable: Drawable
    private lateinit var historyPaint : Paint
    var onSpanClick: (view: View, start: Int, end: Int) -> Unit = { view, start, end -> }

    private val deletedEmojiPlaceHolderString by lazy {
        EmojiUniCodes.getEmojiByUnicode(
            0x1F5BC
        )
    }

    /**
     * Each callback that carries a non-null drawable swaps it in through setEmojiDrawable; a null
     * placeholder or error drawable leaves the current one showing.
     */
    private val loadTarget = object : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            placeholder?.let {
                setEmojiDrawable(placeholder)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            errorDrawable?.let {
                setEmojiDrawable(it)
            }
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            placeholder?.let {
                setEmojiDrawable(it)
            }

        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            setEmojiDrawable(resource)
        }

    }

    /**
     * Returns the drawable held by the weak reference, and re-reads emojiDrawable and caches it
     * again if that reference was cleared. emojiDrawable keeps a strong reference, so the result
     * is always the current drawable.
     */
    private fun getCachedDrawable(): Drawable {
        val wr: WeakReference<Drawable>? = mDrawableRef
        var d: Drawable? = null

        if (wr != null) d = wr.get()

        if (d == null) {
            d = drawable
            mDrawableRef = WeakReference(d)
        }

        return d
    }

    /**
     * Declared above the init block so its false initializer runs first; declared below it, the
     * initializer would overwrite a true set during init.
     */
    private var isDeleted = false
    init {
        emojiDrawable = ContextCompat.getDrawable(view.context, R.drawable.sticker_msg_placeholder)!!.apply {
            setBounds(0, 0, boundSize, boundSize)
        }
        if (editHistoryPaint) {
            historyPaint = Paint()
        }

        val currentUser: CliqUser = CommonUtil.getCurrentUser(view.context)
        // Users and keys flagged by ExpressionsUtil skip the request and go straight to the
        // deleted glyph. The last loadEmoji argument marks the span deleted when loadEmoji invokes
        // it, and postInvalidate lets that redraw be requested off the UI thread.
        if (ExpressionsUtil.shouldAvoidUnsuccessfulRequest(currentUser.zuid, emojiKey)) {
            isDeleted = true
            view.postInvalidate()
        } else {
            view.context.loadEmoji(currentUser, emojiKey, customEmoji.orgId == ClientSyncManager.getInstance(
                currentUser
            ).clientSyncConfiguration.getAppAccountId(),boundSize, loadTarget){
                isDeleted = true
                view.postInvalidate()
            }
        }

    }

    /**
     * Stops the old drawable's animation and detaches its callback so it no longer invalidates the
     * view. Animated replacements get the view as their callback, so each frame triggers a redraw.
     */
    private fun setEmojiDrawable(value: Drawable) {
        (emojiDrawable as? Animatable)?.stop()
        emojiDrawable.callback = null
        this.emojiDrawable = value
        value.setBounds(0, 0, boundSize, boundSize)
        if (value is Animatable) {
            emojiDrawable.callback = view
            value.start()
        }
        mDrawableRef = WeakReference(this.emojiDrawable)
        view.postInvalidate()

    }

    /**
     * Exceptions from stopping or clearing are caught and not rethrown.
     */
    fun clearTarget() {
        try {
            (emojiDrawable as?Animatable)?.apply {
                stop()
                emojiDrawable.callback = null
            }
            Glide.with(view.context).clear(loadTarget)
        }catch (e:Exception)
        {
            Log.getStackTraceString(e)
        }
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
        if (isDeleted) {
            canvas.drawText(deletedEmojiPlaceHolderString, x, y.toFloat(), paint)
        } else {
            val d = getCachedDrawable()
            canvas.save()

            // Worked centering: with top 0, bottom 40 and a drawable 30 high, transY is 20 - 15 =
            // 5.
            var transY = bottom - d.bounds.bottom
            if (mVerticalAlignment == ALIGN_BASELINE) {
                transY -= paint.fontMetricsInt.descent
            } else if (mVerticalAlignment == ALIGN_CENTER) {
                transY = ((bottom - top) / 2 + top)  - d.bounds.height() / 2
            }
            // Paints black and then historyPaint over the emoji's width, so any transparency in
            // the history colour shows over black.
            if (editHistoryPaint) {
                val defaultPaint = Paint()
                defaultPaint.color = Color.BLACK
                canvas.drawRect(x,top.toFloat(),x + d.bounds.right,bottom.toFloat(),defaultPaint)
                canvas.drawRect(x,top.toFloat(),x + d.bounds.right,bottom.toFloat(),historyPaint)
            }
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Equality rests only on emojiKey, and hashCode is derived from the same key, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is CustomEmojiSpan && other.emojiKey == emojiKey
    }

    /**
     * For a TextView, this is the text size plus 2f.sp.floatPx, e.g. 42 + 6 gives 48; for any
     * other view, it is 20 sp in pixels.
     */
    val boundSize: Int
        get() {
            return if (view is TextView) (view.textSize + 2f.sp.floatPx).toInt() else 20.sp.floatPx.toInt()
        }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val size: Int
        // A loaded emoji is as wide as its bounds, which is boundSize. The line metrics are copied
        // from the TextView's paint so the emoji leaves the line height unchanged, which assumes
        // the host view is a TextView.
        if (!isDeleted) {
            val drawable = getCachedDrawable()
            val rect = drawable.bounds
            if (fm != null) {
                fm.ascent = (view as TextView).paint.fontMetricsInt.ascent
                fm.descent = (view).paint.fontMetricsInt.descent
                fm.top = (view).paint.fontMetricsInt.top
                fm.bottom = (view).paint.fontMetricsInt.bottom
            }
            size = rect.right
        } else {
            val emojiTextSize = paint.textSize.toInt()
            if (fm != null) {
                val fontMetrics = paint.fontMetricsInt
                fm.apply {
                    top = fontMetrics.top
                    ascent = fontMetrics.ascent
                    leading = fontMetrics.leading
                    descent = fontMetrics.descent
                    bottom = fontMetrics.bottom
                }
            }
            // A deleted emoji takes the text size plus 3 sp so the glyph has room.
            size = emojiTextSize + 3f.sp.intPx
        }
        return size
    }

    private var hashCode = 0

    override fun hashCode(): Int {
        // Zero means not yet computed, so a key whose result is zero is recomputed on every call.
        if (hashCode == 0) {
            var result = emojiKey.hashCode()
            result = result * 31
            hashCode = result
        }
        return hashCode
    }

    fun onClick(view: View, start: Int, end: Int)
    {
        onSpanClick(view, start, end)
    }

    val drawable: Drawable
        get() = emojiDrawable

    /**
     * Only valid on spans built with editHistoryPaint true; otherwise historyPaint was never
     * initialized and this throws UninitializedPropertyAccessException.
     */
    fun setEditHistoryPaintColour(editColour : Int)
    {
        historyPaint.color = editColour
    }

    companion object {
        const val ALIGN_BOTTOM = 0
        const val ALIGN_BASELINE = 1
        const val ALIGN_CENTER = 2
    }
}
