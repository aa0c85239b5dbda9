/*
 * Callback for a long press on an event, given the event and its view, which may be null.
 */
package com.zoho.vtouch.calendar.listeners

import android.view.View
import com.zoho.vtouch.calendar.model.Event

interface MonthViewEventLongClickListener {
    fun onEventLongClick(view: View?, event: Event)
}
