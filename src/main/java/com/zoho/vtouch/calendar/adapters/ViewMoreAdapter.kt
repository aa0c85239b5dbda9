/*
 * Adapts AgendaListAdapter for a view-more list. It starts with an empty agenda list, and each
 * setData replaces that list with a mutable copy of the loaded events and then scrolls back to the
 * top.
 */
package com.zoho.vtouch.calendar.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.vtouch.calendar.contract.ColorAttrs
import com.zoho.vtouch.calendar.model.LoadedEventList

/**
 * View more adapter is the extended class from AgendaListAdapter
 */
internal class ViewMoreAdapter(
    recyclerView: RecyclerView,
    colorAttrs: ColorAttrs,
    showRsvpButton: Boolean = true,
    dateChangeCallback: AgendaListAdapter.onDateChangeCallback? = null
) : AgendaListAdapter(
    recyclerView,
    colorAttrs,
    showRsvpButton,
    dateChangeCallback
) {
    override fun initEventModels() {
        agendaList = ArrayList()
    }

    override fun setData(loadedEventList: LoadedEventList) {
        // Replaces the whole list rather than merging it into the old one.
        agendaList = loadedEventList.eventList.toMutableList()
        // post defers the scroll until after the current layout pass, and the cast throws if the
        // manager is not a LinearLayoutManager.
        recyclerView.post {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }
}
