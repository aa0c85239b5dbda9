package com.zoho.vtouch.calendar.agenda

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The Adapter is used to fill sticky headers
 *
 */
interface RecyclerViewStickyHeaderAdapter <VH: RecyclerView.ViewHolder> {
    companion object {
        /**
         * Sentinel for getHeaderId meaning no sticky header. Real header ids must differ from -1
         * so they are not taken for it.
         */
        const val NO_HEADER = -1
    }

    /**
     * Get the corresponding sticky header ID for the item at [adapterPosition]. Sticky headers
     * with the same ID are shown as one sticky header, positioned as close to the top as possible when scrolling
     *
     * Return [NO_HEADER] if the item at [adapterPosition] should not have a sticky header
     */
    fun getHeaderId(adapterPosition: Int): Long

    /**
     * Create a [VH] for a sticky header.
     */
    fun onCreateStickyHeadViewHolder(parent: ViewGroup?): VH

    /**
     * Binds the viewHolder with item data corresponding to a [position]
     */
    fun onBindStickyHeadViewHolder(viewHolder: VH, position: Int)
}
