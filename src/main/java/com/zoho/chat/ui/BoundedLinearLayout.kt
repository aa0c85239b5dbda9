/*
 * A LinearLayout that caps its measured width at a bound set through setMaxWidth. In forced mode
 * the given width is used as is and applied whenever the parent offers more. In unforced mode the
 * bound is limited to 290dp and applied only when it is positive and smaller than the offer. The
 * adjusted width spec is also passed to an optional MyFlexBoxLayout before the normal measure
 * pass.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.chatview.ui.MyFlexBoxLayout

class BoundedLinearLayout : LinearLayout {
    /**
     * Stays 0 until setMaxWidth is called. In unforced mode 0 means no cap, because the range
     * check starts at 1.
     */
    private var mBoundedWidth = 0
    private var forceMaxWidthConstraint = false
    private var myFlexBoxLayout: MyFlexBoxLayout? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        // The original mode is kept and only the size is replaced. For example, a spec of 1000px
        // with a bound of 600 becomes 600px.
        if (forceMaxWidthConstraint && specSize > mBoundedWidth) {
            val specMode = MeasureSpec.getMode(widthMeasureSpec)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, specMode)
        } else if (!forceMaxWidthConstraint && mBoundedWidth in 1 until specSize) {
            val specMode = MeasureSpec.getMode(widthMeasureSpec)
            widthMeasureSpec =
                MeasureSpec.makeMeasureSpec(mBoundedWidth, specMode)
        }
        // The flex box receives the encoded measure spec, mode included, not a plain pixel width.
        myFlexBoxLayout?.setMaxWidth(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setMaxWidth(
        width: Int,
        forceMaxConstraint: Boolean = false,
        myFlexBoxLayout: MyFlexBoxLayout?
    ) {
        forceMaxWidthConstraint = forceMaxConstraint
        this.myFlexBoxLayout = myFlexBoxLayout
        // Without a forced constraint, the width is capped at 290dp (0 also falls back to it)
        mBoundedWidth =
            if (forceMaxConstraint || width < MiscHelpers.dpToPx(290) && width != 0) width else MiscHelpers.dpToPx(
                290
            )
        // requestLayout makes onMeasure run again with the new bound.
        requestLayout()
        invalidate()
    }

    fun setMaxWidth(width: Int, forceMaxConstraint: Boolean = false) {
        // Passing null also unlinks any flex box set by an earlier call.
        setMaxWidth(width, forceMaxConstraint, null)
    }
}
