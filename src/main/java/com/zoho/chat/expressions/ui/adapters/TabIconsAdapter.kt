/*
 * Base adapter for a tab icon strip that tracks one selected position and repaints only the old
 * and new tabs, using partial-bind payloads carrying the enum ordinal.
 */
package com.zoho.chat.expressions.ui.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class TabIconsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tabIconsDelegate: TabIconsDelegate? = null
    var currentSelectedTab = 0


    fun updateNewSelectedTab(position: Int) {
        if(currentSelectedTab != position) {
            // Moving from tab 2 to tab 4 sends UNSELECTED to row 2, then SELECTED to row 4.
            notifyItemChanged(currentSelectedTab, PayLoadTypes.UNSELECTED.ordinal)
            currentSelectedTab = position
            notifyItemChanged(currentSelectedTab, PayLoadTypes.SELECTED.ordinal)
        }
    }

    fun updateSelectedPosition(position: Int) {
        // Positions outside the current rows, such as -1 or itemCount, are ignored.
        if(position in 0..<itemCount)
            updateNewSelectedTab(position)
    }

    enum class PayLoadTypes{
        SELECTED, UNSELECTED;
    }

    interface TabIconsDelegate {

        fun onTabSelected(position: Int, xPosition: Float, width: Int)

        fun onTabClicked(position: Int)
    }
}
