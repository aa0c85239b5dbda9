/*
 * A LinearLayout that caps its height the same way, but only the two-argument constructor reads
 * the attribute; the other constructors leave the cap at 0 until setMaxHeight is called.
 */
package com.zoho.sheet.android.zscomponents

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout

import com.zoho.sheet.android.viewer.R

class MaxHeightLinearLayout : LinearLayout {
    private var maxHeight = 0f

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout,0,0)
        // The fallback of 46 is multiplied by density below, so at density 3.0 it gives a 138 px
        // cap.
        val maxHeightDip = a.getDimension(R.styleable.MaxHeightLinearLayout_maxHeightDp,46f)
        a.recycle()
        val scale = context.resources.displayMetrics.density.toFloat()
        this.maxHeight = maxHeightDip * scale
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.maxHeight.toInt(), MeasureSpec.AT_MOST))
    }

    /**
     * Takes a value that is already in pixels; unlike the constructor, it applies no density
     * scaling.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight.toFloat()
        invalidate()
    }
}
