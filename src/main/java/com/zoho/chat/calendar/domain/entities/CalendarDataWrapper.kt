package com.zoho.chat.calendar.domain.entities

import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.model.LoadedEventList
import com.zoho.vtouch.calendar.model.MonthLoadedEventList

/**
 * Wraps either a month event list or an event list with its active month and week date lists.
 * Being sealed, a when over it needs only these two cases.
 */
sealed class CalendarDataWrapper {
    class MonthData(val monthLoadedEventList: MonthLoadedEventList): CalendarDataWrapper()
    class AgendaData(val loadedEventList: LoadedEventList, val activeMonthDatesLoadedList: ActiveDatesLoadedList, val activeWeekDatesLoadedList: ActiveDatesLoadedList): CalendarDataWrapper()
}
