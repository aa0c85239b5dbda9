/*
 * A RecyclerView with a capped height that is stored in density-independent units: init divides
 * the dimension it reads by density, and each onMeasure multiplies by the current density again,
 * replacing the parent's height spec with an AT_MOST spec.
 */
package com.zoho.sheet.android.zscomponents

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zoho.sheet.android.viewer.R

class ResizableRecyclerView : RecyclerView {
    private var maxHeight = 0f
    /**
     * Kept so that onMeasure can read the display density on every pass.
     */
    private var contxt : Context
    constructor(context: Context) : super(context) {
        contxt = context
        init(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contxt = context
        init(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        contxt = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if(attrs == null) {
            return
        }
        val typedArray = contxt.obtainStyledAttributes(attrs, R.styleable.ResizableRecyclerView)
        val density = contxt.resources.displayMetrics.density
        // The default works out to 218 (218 × density ÷ density); at density 2.5, onMeasure then
        // caps the height at 545 px.
        maxHeight = typedArray.getDimension(R.styleable.ResizableRecyclerView_maximumHeight, 218.0f * density) / density
        typedArray.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((this.maxHeight * contxt.resources.displayMetrics.density).toInt(), MeasureSpec.AT_MOST))
    }
}
