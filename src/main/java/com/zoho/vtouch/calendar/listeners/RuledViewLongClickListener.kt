/*
 * Callback for a long press on an item, given its view, touch coordinates and Long adapter
 * position.
 */
package com.zoho.vtouch.calendar.listeners

import android.view.View

interface RuledViewLongClickListener {
    fun onItemLongClick(view: View?, x: Float, y: Float, adapterPosition: Long)
}
