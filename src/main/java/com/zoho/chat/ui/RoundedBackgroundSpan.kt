/*
 * Draws a span of text as a rounded bitmap badge and, on demand, turns that badge into a small
 * circular loader, a tick or a cross. getSize reserves the text's measured width and copies the
 * paint's font metrics. draw picks one of four modes from showTick, showCross and play, checked in
 * that order. startLoader styles mPaint and starts the run Runnable, which steps the arc angles on
 * the main-thread Handler and invalidates the TextView after each step. showTick and stopLoader
 * set a flag and reschedule run, whose next pass clears every flag so draw falls back to the text
 * badge.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.text.style.ReplacementSpan
import android.util.Log.getStackTraceString
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zoho.chat.R
import com.zoho.chat.utils.BitmapUtil.getSmileyAppliedRoundedCorner
import com.zoho.chat.utils.BitmapUtil.getSmileyRoundedCorner
import com.zoho.chat.utils.BitmapUtil.measureSpannableWidth
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.utils.ViewUtil.changeDrawableColor
import com.zoho.chat.utils.ViewUtil.dpToPx
import com.zoho.chat.utils.ViewUtil.getAttributeColor
import com.zoho.chat.utils.ViewUtil.spToPx
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.ImageUtils

/**
 * cliqUser feeds the width measurement and the theme check. textView is only used for invalidate,
 * so with a null textView a state change doesn't redraw by itself. isClickable only picks the
 * alpha.
 */
class  RoundedBackgroundSpan(private val cliqUser: CliqUser?, private val textView: TextView?, private val cxt: Context,private val bgColor : Int,isClickable: Boolean) :
    ReplacementSpan() {
    private var arcAngle = 0f
    private var startAngle = -90f
    private var showTick = false
    private var showCross = false
    /**
     * 97 of 255 (about 38%) fades the badge for non-clickable spans; the value goes into the badge
     * bitmaps and into mPaint.
     */
    private var alpha  = if(isClickable) 255 else 97
    /**
     * -1 means not yet measured; the first draw in any mode measures the span's text and every
     * later draw reuses that width.
     */
    private var measuredWidth: Int = -1
    /**
     * Bound to the context's main looper, so run and the invalidates it triggers happen on the UI
     * thread.
     */
    private val mHandler = Handler(cxt.mainLooper)
    /**
     * Delay in ms between animation steps; run drops it to 3 for the rotation phase and sets it
     * back to finalDuration afterwards.
     */
    private var duration:Long = 5
    private val finalDuration = 5L
    private val mPaint = Paint()
    private val mRect = RectF()
    private var animType = AnimType.INC
    /**
     * content caches the text badge; empty caches the blank badge shared by the tick, cross and
     * loader modes.
     */
    private var content  : Bitmap? = null
    private var empty : Bitmap? = null
    private var tick : Bitmap? = null
    private var close : Bitmap? = null

    init {
        try {
             // Tints each icon with bgColor and scales it to 10×7 dp. If this throws, close is not
             // built either, and draw then fails at tick!! or close!! after the badge is drawn, so
             // only the icon is missing.
             tick = changeDrawableColor(ContextCompat.getDrawable(cxt, R.drawable.ic_tick),bgColor)?.let {
                 ImageUtils.INSTANCE.drawableToBitmap(
                     it
                 )
             }?.let { Bitmap.createScaledBitmap(it, ViewUtil.dpToPx(10),ViewUtil.dpToPx(7), false) }

             close = changeDrawableColor(ContextCompat.getDrawable(cxt, R.drawable.close_white),bgColor)?.let {
                 ImageUtils.INSTANCE.drawableToBitmap(
                     it
                 )
             }?.let { Bitmap.createScaledBitmap(it, ViewUtil.dpToPx(10),ViewUtil.dpToPx(7), false) }

        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }


    private var play = false
    enum class AnimType{
        INC, ROT, DEC
    }



    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        try {
            // Tick mode: blank badge, a full ring from two 180° arcs, and the tick centered in it.
            if (showTick) {
                if (measuredWidth == -1) {
                    val text1 = text.subSequence(start, end).toString()
                    measuredWidth = measureSpannableWidth(cliqUser,text1)
                }
                if (empty==null) {
                    empty = getSmileyRoundedCorner(cxt, measuredWidth, spToPx(30F), dpToPx(4), bgColor, alpha,isDarkTheme);
                }
                canvas.drawBitmap(empty!!, x, (top + dpToPx(1F)).toFloat(), null);
                // A 14 sp square centered on the badge's middle (measuredWidth / 2 + x) and 16 sp
                // below top; with measuredWidth 100, x 0, 14 sp = 28 px and 16 sp = 32 px it spans
                // 36 to 64 across and top+18 to top+46 down.
                mRect.set(
                    (measuredWidth / 2f) + x - spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() - spToPx(14F) / 2f,
                    (measuredWidth  / 2f)+ x + spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() + spToPx(14F) / 2f
                )
                canvas.drawArc(mRect, -90f, 180f, false, mPaint)
                canvas.drawArc(mRect, 90f, 180f, false, mPaint)
                canvas.drawBitmap(tick!!,(measuredWidth  / 2f)+ x - tick!!.width/2f,
                    (top + spToPx(16F)).toFloat() - tick!!.height/2f,mPaint);



            } else if (showCross) {
                if (measuredWidth == -1) {
                    val text1 = text.subSequence(start, end).toString()
                    measuredWidth = measureSpannableWidth(cliqUser,text1)
                }
                if (empty==null) {
                    empty = getSmileyRoundedCorner(cxt, measuredWidth, spToPx(30F), dpToPx(4), bgColor, alpha,isDarkTheme);
                }
                canvas.drawBitmap(empty!!, x, (top + dpToPx(1F)).toFloat(), null);
                mRect.set(
                    (measuredWidth / 2f) + x - spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() - spToPx(14F) / 2f,
                    (measuredWidth  / 2f)+ x + spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() + spToPx(14F) / 2f
                )
                // Arcs from -90° to 80° and from 90° to 260° leave 10° gaps before 90° and before
                // 270°, so the cross sits in a broken ring.
                canvas.drawArc(mRect, -90f, 170f, false, mPaint)
                canvas.drawArc(mRect, 90f, 170f, false, mPaint)
                canvas.drawBitmap(close!!,(measuredWidth  / 2f)+ x - close!!.width/2f,
                    (top + spToPx(16F)).toFloat() - close!!.height/2f,mPaint);

            } else if (play) {
                if (measuredWidth == -1) {
                    val text1 = text.subSequence(start, end).toString()
                    measuredWidth = measureSpannableWidth(cliqUser,text1)
                }
                if (empty==null) {
                    empty = getSmileyRoundedCorner(cxt, measuredWidth, spToPx(30F), dpToPx(4), bgColor, alpha,isDarkTheme);
                }
                canvas.drawBitmap(empty!!, x, (top + dpToPx(1F)).toFloat(), null);
                mRect.set(
                    (measuredWidth / 2f) + x- spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() - spToPx(14F) / 2f,
                    (measuredWidth / 2f) + x+ spToPx(14F) / 2f,
                    (top + spToPx(16F)).toFloat() + spToPx(14F) / 2f
                )
                // The second arc starts 180° later, so the two arcs stay opposite each other as
                // run changes the angles.
                canvas.drawArc(mRect, startAngle, arcAngle, false, mPaint)
                canvas.drawArc(mRect, startAngle + 180, arcAngle, false, mPaint)
            } else {
                // Built once from the first draw's text, top and bottom, then reused on every
                // later draw.
                if (content == null) {
                    val text1 = text.subSequence(start, end).toString()
                    if (measuredWidth == -1) measuredWidth = measureSpannableWidth(cliqUser,text1)
                    content = getSmileyAppliedRoundedCorner(
                        cliqUser,
                        cxt,
                        text1,
                        measuredWidth,
                        spToPx(30F),
                        top,
                        bottom,
                        dpToPx(4),
                        bgColor,
                        getAttributeColor(cxt, R.attr.chat_messageadapter_textcolor_left),
                        alpha
                    );
                }
                canvas.drawBitmap(content!!, x, (top + dpToPx(1F)).toFloat(), null)
            }
        }catch (e: Exception){
            getStackTraceString(e)
        }
    }

    /**
     * Initialized after the init block runs; init doesn't read it, and draw is only called once
     * construction has finished.
     */
    private val isDarkTheme: Boolean = ColorConstants.isDarkTheme(cliqUser)

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val text1 = text.subSequence(start, end).toString()

        // Copying the paint's metrics into fm keeps the line height the same as plain text.
        val fm_obj = paint.fontMetricsInt
        if (fm != null) {
            fm.top = fm_obj.top
            fm.ascent = fm_obj.ascent
            fm.descent = fm_obj.descent
            fm.bottom = fm_obj.bottom
        }
        // Measured afresh on each call with the same helper draw uses for measuredWidth, so the
        // reserved space matches the badge width.
        return measureSpannableWidth(cliqUser,text1)
    }

    fun showTick() {
        try {


            // run fires 500 ms later and its tick branch clears all flags, so the tick shows for
            // about half a second. removeCallbacks first drops any pending animation step.
            showTick = true
            textView?.invalidate()
            mHandler.removeCallbacks(run)
            mHandler.postDelayed(run, 500)
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }
    fun startLoader() {
        try {
            // mPaint gets its stroke style, width and color only here, so the rings in every mode
            // depend on startLoader having run.
            mPaint.alpha = alpha
            mPaint.isAntiAlias = true
            mPaint.style = Paint.Style.STROKE
            mPaint.strokeWidth = ViewUtil.dpToPx(1.5f).toFloat()
            mPaint.color = bgColor
            play = true
            textView?.invalidate()
            // The first step runs right away; after that, run reposts itself until a tick or cross
            // ends it.
            mHandler.post(run)
        } catch (e: Exception) {
            getStackTraceString(e)
        }
    }





    fun stopLoader() {
        try {
            // The cross shows for finalDuration (5 ms) before run clears the flags.
            showCross = true
            textView?.invalidate()
            mHandler.removeCallbacks(run)
            mHandler.postDelayed(run, finalDuration)
        } catch (e: Exception) {
            getStackTraceString(e)
        }

    }


    // Loader animation: grow the arcs, rotate them, then shrink them and start over
    private val run = object : Runnable {
        // Each pass advances one 10° step and reposts itself. INC takes arcAngle from 0 to 180
        // because the check is <= 170; the next pass clamps it to 170 and switches to ROT at 3 ms
        // per step. ROT moves startAngle from -90 to 90 in 18 steps. DEC moves startAngle from 90
        // to 260 while arcAngle falls from 170 to 0 in 17 steps. The next pass resets to -90 and 0
        // and starts INC again.
        override fun run() {
            try {
                // Tick and cross end the loop: all flags are cleared and nothing is reposted, so
                // the next draw shows the text badge.
                if (showTick) {
                    showTick = false
                    play = false
                    showCross = false
                    mHandler.removeCallbacks(this)
                    textView?.invalidate()
                } else if (showCross) {
                    showCross = false
                    showTick = false
                    play = false
                    showCross = false
                    mHandler.removeCallbacks(this)
                    textView?.invalidate()
                } else if (animType == AnimType.INC) {
                    if (arcAngle <= 170) {
                        arcAngle += 10f
                        textView?.invalidate()
                        mHandler.removeCallbacks(this)
                        mHandler.postDelayed(this, duration)
                    } else {
                        arcAngle = 170f
                        animType = AnimType.ROT
                        textView?.invalidate()
                        duration = 3L
                        mHandler.removeCallbacks(this);
                        mHandler.postDelayed(this, finalDuration);
                    }
                } else if (animType == AnimType.ROT) {
                    if (startAngle < 90) {
                        startAngle += 10f
                        textView?.invalidate()
                        mHandler.removeCallbacks(this);
                        mHandler.postDelayed(this, duration);
                    } else {
                        animType = AnimType.DEC
                        textView?.invalidate()
                        duration = finalDuration
                        mHandler.removeCallbacks(this);
                        mHandler.postDelayed(this, finalDuration);
                    }
                } else if (animType == AnimType.DEC) {
                    if (startAngle < 260) {
                        startAngle += 10f
                        arcAngle -= 10
                        textView?.invalidate()
                        mHandler.removeCallbacks(this);
                        mHandler.postDelayed(this, duration);
                    } else {
                        startAngle = -90f
                        arcAngle = 0f
                        animType = AnimType.INC
                        duration = 5L
                        textView?.invalidate()
                        duration = finalDuration
                        mHandler.removeCallbacks(this);
                        mHandler.postDelayed(this, finalDuration);
                    }
                }
            } catch (e: Exception) {
                getStackTraceString(e)
            }
        }

    }

}
