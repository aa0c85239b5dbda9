/*
 * Calendar helpers: a category check for group calendars, and a fallback black color.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

fun Calendar.isGroup() : Boolean {
    return category == "group"
}

const val DEFAULT_CALENDAR_COLOR : String = "#000000"
