/*
 * Counterpart to the add action: each weekday received goes to the view model's removeWeeklyDay.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Weekday

class WeekdayRemoveAction(private val viewModel: CustomRepeatEventViewModel) : Function1<Weekday, Unit> {
    override fun invoke(it: Weekday) {
        viewModel.removeWeeklyDay(it)
    }

}
