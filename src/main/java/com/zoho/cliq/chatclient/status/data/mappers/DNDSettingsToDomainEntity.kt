/*
 * Turns stored quiet-day and quiet-hour entities into domain details. Selected days become a fixed
 * list of seven items, Sunday first, and each item carries its day-name string and whether its raw
 * weekday value is in the set. Hours text is split into start and end times.
 */
package com.zoho.cliq.chatclient.status.data.mappers

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietDaysEntity
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuietHoursEntity
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails
import com.zoho.cliq.chatclient.status.domain.entities.QuietHours
import com.zoho.cliq.chatclient.status.domain.entities.WeekDayItem

/**
 * The result always has seven items in Sunday-to-Saturday order, whatever the set holds. Set
 * values that match no weekday raw value are ignored, and an empty set gives seven unselected
 * items.
 */
fun getWeekDaysItem(daysSet: HashSet<Int>): List<WeekDayItem> {
    val weekDaysItemList= mutableListOf<WeekDayItem>()
    weekDaysItemList.add(WeekDayItem(Weekday.Sunday, R.string.chat_day_sunday, daysSet.contains(Weekday.Sunday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Monday, R.string.chat_day_monday, daysSet.contains(Weekday.Monday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Tuesday, R.string.chat_day_tuesday, daysSet.contains(Weekday.Tuesday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Wednesday, R.string.chat_day_wednesday, daysSet.contains(Weekday.Wednesday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Thursday, R.string.chat_day_thursday, daysSet.contains(Weekday.Thursday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Friday, R.string.chat_day_friday, daysSet.contains(Weekday.Friday.rawValue)))
    weekDaysItemList.add(WeekDayItem(Weekday.Saturday, R.string.chat_day_saturday, daysSet.contains(Weekday.Saturday.rawValue)))
    return weekDaysItemList
}

/**
 * hours must be "start-end". For example, "X-Y" gives start X and end Y. With no hyphen, as in
 * the empty text stored while quiet hours are off, the default times are used. Text after a
 * second hyphen is dropped.
 */
fun QuietHoursEntity.toDomainEntity(): DNDQuietHoursDetails {
    val times = this.hours.split("-")
    if (times.size < 2) return DNDQuietHoursDetails(this.isEnabled)
    return DNDQuietHoursDetails(
        this.isEnabled,
        QuietHours.StartTime(times[0]),
        QuietHours.EndTime(times[1])
    )
}
fun QuietDaysEntity.toDomainEntity(): DNDQuietDayDetails {
    // The enabled flag passes through even when no day is selected, so the result can be enabled
    // while all seven items are unselected.
    return DNDQuietDayDetails(
        isEnabled = this.isEnabled,
        daysList = getWeekDaysItem(this.getSelectedDays())
    )
}
