/*
 * Applies submitted location text: it writes the view model's location state and closes the dialog
 * only when the text passes the length check.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class LocationTextSubmitAction(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val showLocationTextDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The check is strictly under 255: 254 characters are saved, while 255 or more are ignored
        // and the dialog stays open.
        if (it.length < 255) {
            viewModel.locationState.value = it
            showLocationTextDialog.value = false
        }
    }
}
