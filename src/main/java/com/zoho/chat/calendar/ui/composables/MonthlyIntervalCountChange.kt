/*
 * Passes each Int it receives, unchanged, to the view model's updateIntervalCount, like the weekly
 * and general interval adapters.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel

class MonthlyIntervalCountChange(private val viewModel: CustomRepeatEventViewModel) : Function1<Int, Unit> {
    override fun invoke(interval: Int) {
        viewModel.updateIntervalCount(interval)
    }

}
