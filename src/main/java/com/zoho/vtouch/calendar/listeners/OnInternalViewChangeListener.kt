/*
 * Callback that receives the CalendarView.ViewType when the view changes internally.
 */
package com.zoho.vtouch.calendar.listeners

import com.zoho.vtouch.calendar.widgets.CalendarView

interface OnInternalViewChangeListener {

    fun onViewChangeInternally(viewType: CalendarView.ViewType)
}
