/*
 * Callback for a long press on the grid, receiving the pressed time as a Long.
 */
package com.zoho.vtouch.calendar.listeners

interface AddEventLongClickListener {
    fun onGridLongClick(clickedTime: Long)
}
