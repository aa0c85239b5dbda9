/*
 * Supplies a holder around a bare View that draws nothing; its bind sets a full-width grid layout
 * with the given height, so it works as a sized gap.
 */
package com.zoho.chat.expressions.ui.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun createEmptyViewHolder(context: Context): EmptyViewHolder {
    val emptyLayout = View(context)
    return EmptyViewHolder(emptyLayout)
}

class EmptyViewHolder(private val emptyLayout: View) : RecyclerView.ViewHolder(emptyLayout) {

    fun bind(height: Int) {
        // New params are set on every bind, so a recycled holder takes the height of its latest
        // bind.
        emptyLayout.layoutParams = GridLayoutManager.LayoutParams(
            GridLayoutManager.LayoutParams.MATCH_PARENT,
            height
        )
    }
}
