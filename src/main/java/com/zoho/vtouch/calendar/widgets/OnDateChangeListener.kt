package com.zoho.vtouch.calendar.widgets

import java.util.Calendar

/**
 * Told the first and the last day of the month that holds the date selected in a
 * MonthWeekRecyclerView.
 */
fun interface OnDateChangeListener {
    fun onDateChange(monthStart: Calendar, monthEnd: Calendar)
}
