/*
 * Builds the fixed list of week days, pairing each Weekday with the string resource for its label.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.status.domain.entities.WeekDayItem

fun getDefaultWeekDays(): List<WeekDayItem> {
    // A new list is built on each call, running from Sunday at index 0 to Saturday at index 6, so
    // callers that rely on index order get Sunday first.
    return listOf(
        WeekDayItem(Weekday.Sunday, R.string.chat_day_sunday),
        WeekDayItem(Weekday.Monday, R.string.chat_day_monday),
        WeekDayItem(Weekday.Tuesday, R.string.chat_day_tuesday),
        WeekDayItem(Weekday.Wednesday, R.string.chat_day_wednesday),
        WeekDayItem(Weekday.Thursday, R.string.chat_day_thursday),
        WeekDayItem(Weekday.Friday, R.string.chat_day_friday),
        WeekDayItem(Weekday.Saturday, R.string.chat_day_saturday),
    )
}
