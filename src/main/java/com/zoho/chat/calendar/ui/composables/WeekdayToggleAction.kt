/*
 * Chooses on tap between removing and adding a weekday, based on the selected flag captured at
 * construction. When the flag is true it calls onRemoveWeekdaySelected, otherwise
 * onAddWeekDaySelected, each with weekDayItem.day. Because the flag is fixed, an instance acts on
 * the selection as it was when the instance was built.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.status.domain.entities.WeekDayItem

internal class WeekdayToggleAction(
    private val selected: Boolean,
    private val onRemoveWeekdaySelected: (Weekday) -> Unit,
    private val weekDayItem: WeekDayItem,
    private val onAddWeekDaySelected: (Weekday) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (selected) {
            onRemoveWeekdaySelected(weekDayItem.day)
        } else {
            onAddWeekDaySelected(weekDayItem.day)
        }
    }
}
