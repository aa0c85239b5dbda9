/*
 * Extends RecyclerView so that each measure pass reports the proposed width. When this is enabled
 * and a GridLayoutManager is set, it also resizes the span count to fit fixed-width items before
 * layout.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.cliq.chatclient.utils.ViewUtil

import kotlin.ranges.coerceAtLeast

class RecyclerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var onWidthChange : (Int) -> Unit = {}
    var individualItemWidth = ViewUtil.dpToPxFloat(88f)
    var adjustGridAdapterSpanCount = false

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val measuredWidth = View.MeasureSpec.getSize(widthSpec)
        this.onWidthChange(measuredWidth)
        val layoutManager = getLayoutManager()
        if (layoutManager is GridLayoutManager && adjustGridAdapterSpanCount){
            // The span count is the number of whole items that fit, never below one: a 1000px
            // width with 240px items gives 4 spans, and a width under one item still gives 1.
            layoutManager.spanCount = (measuredWidth/individualItemWidth).toInt().coerceAtLeast(1)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
