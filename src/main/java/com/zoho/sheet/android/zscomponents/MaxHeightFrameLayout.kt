/*
 * A FrameLayout whose height is capped: the constructors read an optional styled attribute and
 * scale it by screen density into maxHeight, and onMeasure gives the superclass an AT_MOST height
 * spec of that size in place of the parent's spec.
 */
package com.zoho.sheet.android.zscomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.zoho.sheet.android.viewer.R

class MaxHeightFrameLayout : FrameLayout {
    private var maxHeightInDp = 0f
    /**
     * Fallback used when the attribute set lacks maxHeightInDp; at density 2.0 it becomes a 192 px
     * cap.
     */
    private val defMaxHeight = 96.0f
    var maxHeight = 0f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        init(null, context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, context)
    }

    private fun init(attrs: AttributeSet?, context: Context) {
        // With no attributes nothing is read, so maxHeight stays 0 and the height cap is 0 until
        // it is assigned.
        if(attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout)
        maxHeightInDp = typedArray.getDimension(R.styleable.MaxHeightFrameLayout_maxHeightInDp, defMaxHeight)
        typedArray.recycle()
        val scale = context.resources.displayMetrics.density.toFloat()
        maxHeight = maxHeightInDp *scale
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.maxHeight.toInt(), MeasureSpec.AT_MOST))
    }
}
