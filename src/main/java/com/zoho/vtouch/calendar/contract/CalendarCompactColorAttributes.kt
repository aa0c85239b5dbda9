/*
 * Supplies the packed color integers that a compact calendar view reads for its primary,
 * secondary, holiday, selected and disabled text, its selection circle, its background and its
 * event dot.
 */
package com.zoho.vtouch.calendar.contract

import androidx.annotation.ColorInt

interface CalendarCompactColorAttributes {
    @get:ColorInt
    val primaryTextColor: Int
    @get:ColorInt
    val secondaryTextColor: Int
    @get:ColorInt
    val holidayTextColor: Int
    @get:ColorInt
    val selectedTextColor: Int
    @get:ColorInt
    val disabledTextColor: Int
    @get:ColorInt
    val selectionColor: Int
    @get:ColorInt
    val selectionCircleColor: Int
    @get:ColorInt
    val selectionCircleTextColor: Int
    @get:ColorInt
    val primaryBackgroundColor: Int
    @get:ColorInt
    val calendarDotColor: Int
}
