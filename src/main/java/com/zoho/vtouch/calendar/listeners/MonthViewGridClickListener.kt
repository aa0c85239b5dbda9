/*
 * Callback for a tap on a grid cell, receiving that cell's date as a Calendar.
 */
package com.zoho.vtouch.calendar.listeners

import java.util.Calendar

interface MonthViewGridClickListener {
    fun onGridClick(clickedDate: Calendar)
}
