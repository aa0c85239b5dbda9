/*
 * Holds the quiet-days toggle and week-day list, and derives from the selected days a joined
 * string, a gated copy and a count.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import com.zoho.cliq.chatclient.calendar.domain.entities.getDefaultWeekDays

data class DNDQuietDayDetails(
    val isEnabled: Boolean = false,
    val daysList: List<WeekDayItem> = getDefaultWeekDays()
) {
    /**
     * Raw values of selected days keep list order and are joined by commas, e.g. two picked days
     * give "A,B".
     */
    val quietDays get() = daysList.filter { it.isSelected }.map { it.day.rawValue }.joinToString(",")
    val quietDaysIfEnabled get() = if (isEnabled) quietDays else ""
    val selectionCount get() = daysList.filter { it.isSelected }.count()
}
