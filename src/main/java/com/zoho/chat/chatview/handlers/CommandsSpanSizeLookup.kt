/*
 * Makes items whose view type is 1 fill a whole row of the grid, while every other view type takes
 * one span.
 */
package com.zoho.chat.chatview.handlers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CommandsSpanSizeLookup(private val adapter: RecyclerView.Adapter<*>, private val manager: GridLayoutManager): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = adapter.getItemViewType(position)
        return if (viewType == 1) manager.spanCount else 1
    }
}
