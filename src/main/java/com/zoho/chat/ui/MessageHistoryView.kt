/*
 * Draws one timeline marker for a row of a message-history list: a circle with solid or dashed
 * vertical connectors, placed in one of two horizontal columns. Callers set the row index with
 * setPosition and the origin and side flags with setIsOriginMessage, and each setter calls
 * invalidate so onDraw repaints from those three fields. onDraw picks one of three layouts: the
 * first row, a middle row, or the origin row. The Paint, Rect and Path objects are shared across
 * every draw, so each branch sets the style and colour it needs before drawing.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil

class MessageHistoryView : View {
    /**
     * Every constructor runs init so that the path and the dashed paint are ready before the first
     * onDraw.
     */
    constructor(context : Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr) {
        init(context)
    }
    private var isOriginMessage = false
    private var isLeft = false
    /**
     * Only zero versus non-zero matters in onDraw: zero selects the first-row layout.
     */
    private var position = 0
    private val paint = Paint()
    private val dottedLinePaint = Paint()
    private val linePaint = Paint()
    private val rect = Rect()
    /**
     * Created in init and reused on every draw; the origin branches reset it before adding new
     * segments.
     */
    private var path: Path? = null
    private fun init(context: Context) {
        path = Path()
        // The stroke width below is 2 times density, which is 2 dp expressed in pixels.
        val scale = context.getResources().getDisplayMetrics().density
        val dashWidth = ViewUtil.dpToPx(5).toFloat()
        val dashGap = ViewUtil.dpToPx(3).toFloat()
        // The dash pattern alternates dpToPx(5) drawn with dpToPx(3) blank, starting at phase 0.
        val dashPathEffect = DashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
        dottedLinePaint.setStrokeWidth(2 * scale)
        dottedLinePaint.setStyle(Paint.Style.STROKE)
        dottedLinePaint.setPathEffect(dashPathEffect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // isLeft moves the whole marker into the column centred at x = 22 instead of x = 14 in
        // dpToPx units, and it also shifts the vertical offsets.
        if(isLeft){
            if(position == 0){
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true)
                // Color.parseColor throws IllegalArgumentException if the app colour string cannot
                // be parsed.
                paint.setColor(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())));
                // The filled circle is centred at (22, 60) with radius 8, so it covers y 52 to 68.
                canvas.drawCircle(ViewUtil.dpToPx(22).toFloat(), ViewUtil.dpToPx(60).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);

                linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                rect.set(ViewUtil.dpToPx(21), ViewUtil.dpToPx(74), ViewUtil.dpToPx(23), measuredHeight)
                canvas.drawRect(rect, linePaint)
            } else {
                if(!isOriginMessage){
                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    // The top connector stops at 45, which leaves a gap of 7 above the circle's
                    // top edge at 52.
                    rect.set(ViewUtil.dpToPx(21), 0, ViewUtil.dpToPx(23), ViewUtil.dpToPx(45))
                    canvas.drawRect(rect, linePaint)

                    // STROKE draws a hollow ring. The paint is shared, so this style would remain
                    // set unless a later branch sets FILL again.
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setAntiAlias(true)
                    paint.setStrokeWidth(ViewUtil.dpToPx(2).toFloat())
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    canvas.drawCircle(ViewUtil.dpToPx(22).toFloat(), ViewUtil.dpToPx(60).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);

                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    rect.set(ViewUtil.dpToPx(21), ViewUtil.dpToPx(74), ViewUtil.dpToPx(23), measuredHeight)
                    canvas.drawRect(rect, linePaint)
                } else {
                    // Without the reset, the segments from earlier draws would stay in the path
                    // and be drawn again.
                    path?.reset()

                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    rect.set(ViewUtil.dpToPx(21), 0, ViewUtil.dpToPx(23), ViewUtil.dpToPx(45))
                    canvas.drawRect(rect, linePaint)

                    paint.setStyle(Paint.Style.FILL);
                    paint.setAntiAlias(true);
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    canvas.drawCircle(ViewUtil.dpToPx(22).toFloat(), ViewUtil.dpToPx(60).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);

                    // Dashed line from the circle down to the small end dot of the origin message
                    dottedLinePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    path?.moveTo(ViewUtil.dpToPx(22).toFloat(), ViewUtil.dpToPx(74).toFloat())
                    // The dashed line ends at measuredHeight minus 16. For example, at height 200
                    // with dpToPx(16)=32 it ends at y 168.
                    path?.lineTo(ViewUtil.dpToPx(22).toFloat(), (measuredHeight - ViewUtil.dpToPx(16)).toFloat())
                    canvas.drawPath(path!!, dottedLinePaint);

                    paint.setStyle(Paint.Style.FILL)
                    paint.setStrokeWidth(ViewUtil.dpToPx(1).toFloat())
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    // The end dot is centred 8 above the bottom with radius 4, so it covers
                    // height-12 to height-4. That leaves a 4-unit gap below the dashed line's end.
                    canvas.drawCircle(ViewUtil.dpToPx(22).toFloat(), (measuredHeight - ViewUtil.dpToPx(8)).toFloat(), ViewUtil.dpToPx(4).toFloat(), paint);
                }
            }
        }  else {
            if(position == 0){
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true)
                paint.setColor(Color.parseColor(  ColorConstants.getAppColor(CommonUtil.getCurrentUser()  )));
                // The right-hand column is centred at (14, 53), so the circle covers y 45 to 61.
                canvas.drawCircle(ViewUtil.dpToPx(14).toFloat(), ViewUtil.dpToPx(53).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);

                linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                // The line starts at 66, five units below the circle, and runs to the bottom.
                rect.set(ViewUtil.dpToPx(13), ViewUtil.dpToPx(66), ViewUtil.dpToPx(15), measuredHeight)
                canvas.drawRect(rect, linePaint)
            } else {
                if(!isOriginMessage){
                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    // The top connector ends at 40, five units above the circle's top edge at 45.
                    rect.set(ViewUtil.dpToPx(13), 0, ViewUtil.dpToPx(15), ViewUtil.dpToPx(40))
                    canvas.drawRect(rect, linePaint)
                    // Hollow ring for middle rows, as in the left-hand layout.
                    paint.setStyle(Paint.Style.STROKE)
                    paint.setStrokeWidth(ViewUtil.dpToPx(2).toFloat())
                    paint.setAntiAlias(true)
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    canvas.drawCircle(ViewUtil.dpToPx(14).toFloat(), ViewUtil.dpToPx(53).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);
                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    rect.set(ViewUtil.dpToPx(13), ViewUtil.dpToPx(66), ViewUtil.dpToPx(15), measuredHeight)
                    canvas.drawRect(rect, linePaint)
                } else {
                    // Cleared for the same reason as the left-hand origin branch.
                    path?.reset()
                    linePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    rect.set(ViewUtil.dpToPx(13), 0, ViewUtil.dpToPx(15), ViewUtil.dpToPx(40))
                    canvas.drawRect(rect, linePaint)

                    paint.setStyle(Paint.Style.FILL)
                    paint.setAntiAlias(true)
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    canvas.drawCircle(ViewUtil.dpToPx(14).toFloat(), ViewUtil.dpToPx(53).toFloat(), ViewUtil.dpToPx(8).toFloat(), paint);
                    dottedLinePaint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_line))
                    path!!.moveTo(ViewUtil.dpToPx(14).toFloat(), ViewUtil.dpToPx(66).toFloat())
                    // The dashed line ends at height-14. The dot below covers height-12 to
                    // height-4, so the gap here is 2 rather than 4.
                    path!!.lineTo(ViewUtil.dpToPx(14).toFloat(), (measuredHeight - ViewUtil.dpToPx(14)).toFloat())
                    canvas.drawPath(path!!, dottedLinePaint)
                    paint.setStyle(Paint.Style.FILL)
                    paint.setStrokeWidth(ViewUtil.dpToPx(1).toFloat())
                    paint.setColor(ViewUtil.getAttributeColor(context, R.attr.chat_window_message_history_circle))
                    canvas.drawCircle(ViewUtil.dpToPx(14).toFloat(), (measuredHeight - ViewUtil.dpToPx(8)).toFloat(), ViewUtil.dpToPx(4).toFloat(), paint);
                }
            }
        }
    }

    /**
     * Both flags are set together before a single invalidate, so onDraw never sees one flag
     * updated without the other.
     */
    fun setIsOriginMessage(isOriginMessage : Boolean,isLeft : Boolean){
        this.isOriginMessage = isOriginMessage
        this.isLeft = isLeft
        invalidate()
    }
    /**
     * Calling this after setIsOriginMessage, or before it, gives the same result because each
     * setter only stores its value and requests a redraw.
     */
    fun setPosition(position: Int){
        this.position = position
        invalidate()
    }

}
