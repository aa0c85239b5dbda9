/*
 * Callback that passes a picked end time, as a Long, straight to the view model's updateEndTime.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class EndTimeUpdater(
    private val viewModel: EventCreateOrUpdateViewModel
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        viewModel.updateEndTime(value)
    }
}
