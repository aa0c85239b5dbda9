/*
 * Callbacks for a tap and for a long press on the grid, each given a Long time.
 */
package com.zoho.vtouch.calendar.listeners

interface ViewGridClickListener {
    fun onGridClick(clickedTime: Long)
    fun onGridLongClick(clickedTime: Long)
}
