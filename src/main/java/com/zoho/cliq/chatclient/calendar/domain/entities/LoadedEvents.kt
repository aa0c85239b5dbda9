/*
 * Holds events of type T loaded for the window from startTime to endTime, with an empty list by
 * default.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities


import com.zoho.vtouch.calendar.model.Event

data class LoadedEvents<T : Event>(val events: List<T> = emptyList(), val startTime: Long, val endTime: Long)
