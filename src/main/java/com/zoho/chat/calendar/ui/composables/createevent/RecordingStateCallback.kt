/*
 * Switch change handler that passes the new recording flag to the view model's
 * updateRecordingState.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class RecordingStateCallback(private val viewModel: EventCreateOrUpdateViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.updateRecordingState(it)
    }
}
