/*
 * Callback that passes a picked start time, as a Long, straight to the view model's
 * updateStartTime.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class StartTimeUpdater(
    private val viewModel: EventCreateOrUpdateViewModel
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        viewModel.updateStartTime(value)
    }
}
