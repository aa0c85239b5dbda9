/*
 * Turns the view model into a Weekday callback that hands each weekday it receives to addWeekDay.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Weekday

class WeekdayAddAction(private val viewModel: CustomRepeatEventViewModel) : Function1<Weekday, Unit> {
    override fun invoke(it: Weekday) {
        viewModel.addWeekDay(it)
    }

}
