package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

/**
 * Initializes the in-memory cache for calendar month event maps.
 */
internal object CalendarsMonthEventsCacheInitializer : () -> HashMap<String, List<CalendarEvent>> {
    /**
     * Each call builds a new empty map, so callers never share one cache instance.
     */
    override fun invoke(): HashMap<String, List<CalendarEvent>> {
        return hashMapOf()
    }
}
