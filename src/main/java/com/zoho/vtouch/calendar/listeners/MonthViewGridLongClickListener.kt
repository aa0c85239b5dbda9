/*
 * Callback for a long press on a grid cell, receiving that cell's date as a Calendar.
 */
package com.zoho.vtouch.calendar.listeners

import java.util.Calendar

interface MonthViewGridLongClickListener {
    fun onGridLongClick(clickedDate: Calendar)
}
