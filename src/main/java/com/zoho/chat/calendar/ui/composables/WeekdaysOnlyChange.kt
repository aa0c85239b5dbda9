/*
 * Boolean callback that forwards the toggle value, true or false, straight to
 * updateWeekdaysOnlyState on the view model.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel

class WeekdaysOnlyChange(private val viewModel: CustomRepeatEventViewModel) : Function1<Boolean, Unit> {
    override fun invoke(weekdays_only: Boolean) {
        viewModel.updateWeekdaysOnlyState(weekdays_only)
    }
}
