/*
 * Draws up to four green border bars inside an image view, each edged on its inner side by a thin
 * white strip and inset from the view edges by the selection handle radius. init reads sizes from
 * display density and dimension resources during construction, onSizeChanged lays out the bar
 * rectangles from the new width and height, and onDraw paints the bars whose flags are set before
 * the image content, so the image is drawn over them. The chainable setters only change flags, and
 * nothing here redraws the view afterwards.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zoho.sheet.android.viewer.R

import kotlin.math.roundToInt

/**
 * View draws a selection frame based on the border visibility we set
 */
class SelectionFrame: AppCompatImageView {
    private val greenPaint: Paint = Paint()
    private val whitePaint: Paint = Paint()
    private var borderWidth = 0
    private var borderHeight = 0
    private var whiteStrokeSize = 0
    private var whiteRectPadding = 0
    private var topPadding = 0
    private var bottomPadding = 0
    private var rightPadding = 0
    private var leftPadding = 0
    var diff = 0
    private var wt = 0
    private var ht = 0

    private var topBorderVisible = true
    private var rightBorderVisible= true
    private var bottomBorderVisible = true
    private var leftBorderVisible = true

    /* green rects init*/
    private val top = RectF()
    private val bottom = RectF()
    private val right = RectF()
    private val left = RectF()

    private fun init(context: Context){

        // Bar thickness is 2dp rounded to whole pixels: at density 2.75 that is 5.5, which
        // roundToInt turns into 6, and the 0.8dp white strip becomes 2.2, which rounds to 2.
        borderWidth = dptopx(context,2F).roundToInt()
        borderHeight = borderWidth
        whiteStrokeSize = dptopx(context,.8F).roundToInt()

        greenPaint.apply {
            color = Color.parseColor("#19a658")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        whitePaint.apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // All four paddings take the same handle radius, so each bar is inset from its view edge
        // by that radius.
        topPadding = context.resources.getDimension(R.dimen.ole_view_selection_handle_radius).roundToInt()
        bottomPadding = context.resources.getDimension(R.dimen.ole_view_selection_handle_radius).roundToInt()
        rightPadding = context.resources.getDimension(R.dimen.ole_view_selection_handle_radius).roundToInt()
        leftPadding = context.resources.getDimension(R.dimen.ole_view_selection_handle_radius).roundToInt()

        whiteRectPadding = context.resources.getDimension(R.dimen.ole_view_selection_inner_white_rect_padding).roundToInt()

        diff = whiteRectPadding - topPadding
        
    }

    /**
     * Multiplies dp by the display density, so 2dp at density 3 gives 6f; callers do the rounding.
     */
    fun dptopx(context: Context, dp: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * (displayMetrics.density)
    }

    constructor(context: Context) : super(context){
        init(context)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context,attributeSet){
        init(context)
    }

    /**
     * Unlike the other constructors, this one force-unwraps the context, so a null context throws.
     */
    constructor(context: Context?, attributeSet: AttributeSet?,defStyleAttr: Int) : super(context!!,attributeSet,defStyleAttr){
        init(context)
    }

    override fun onDraw(canvas: Canvas) {
        // Each visible bar is filled green, then given a white strip along its inner edge, cut
        // short by the bar thickness at both ends so it does not cover the corners where bars
        // meet.
        if(leftBorderVisible) {
            canvas.drawRect(left, greenPaint)

            canvas.drawRect(left.right, (left.top + borderHeight).toFloat(),
                left.right + whiteStrokeSize, left.bottom - borderHeight, whitePaint)
        }

        if(topBorderVisible){

            canvas.drawRect(top,greenPaint)
            canvas.drawRect(top.left+borderWidth, top.bottom,
                top.right-borderWidth, top.bottom+whiteStrokeSize, whitePaint)
        }

        if(rightBorderVisible) {
            canvas.drawRect(right, greenPaint)
            canvas.drawRect(
                right.left - whiteStrokeSize, (right.top + borderHeight).toFloat(),
                right.left, right.bottom - borderHeight, whitePaint)
        }

        if(bottomBorderVisible) {
            canvas.drawRect(bottom, greenPaint)
            canvas.drawRect(bottom.left + borderWidth, bottom.top - whiteStrokeSize,
                bottom.right - borderWidth, bottom.top, whitePaint)
        }

        super.onDraw(canvas)
    }


    /**
     * Rebuilds the four bars from the new size: for w=100, h=60, padding 10 and bar 6, left is
     * (10,10,16,50), top (10,10,90,16), right (84,10,90,50) and bottom (10,44,90,50).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        wt = w
        ht = h
        
        left.set(leftPadding.toFloat(),topPadding.toFloat(), (leftPadding+borderWidth).toFloat(),(h-bottomPadding).toFloat())
        top.set(leftPadding.toFloat(),topPadding.toFloat(),(w-rightPadding).toFloat(),(topPadding+borderHeight).toFloat())

        right.set((w - borderWidth - rightPadding).toFloat(),topPadding.toFloat(),(w-rightPadding).toFloat(),(h-bottomPadding).toFloat())

        bottom.set(leftPadding.toFloat(),(h-borderHeight-bottomPadding).toFloat(),(w-rightPadding).toFloat(),(h-bottomPadding).toFloat())
        
    }

    /**
     * Sets all four flags in top, right, bottom, left order and returns this, so calls can be
     * chained.
     */
    fun setBordersVisible(top: Boolean, right: Boolean, bottom: Boolean, left: Boolean): SelectionFrame {
        setTopBorderVisible(top)
        setRightBorderVisible(right)
        setBottomBorderVisible(bottom)
        setLeftBorderVisible(left)
        return this
    }

    fun setTopBorderVisible(top: Boolean):SelectionFrame{
        topBorderVisible = top
        return this
    }

    fun setBottomBorderVisible(bottom: Boolean):SelectionFrame{
        bottomBorderVisible = bottom
        return this
    }

    fun setRightBorderVisible(right: Boolean):SelectionFrame{
        rightBorderVisible = right
        return this
    }

    fun setLeftBorderVisible(left: Boolean):SelectionFrame{
        leftBorderVisible = left
        return this
    }

}
