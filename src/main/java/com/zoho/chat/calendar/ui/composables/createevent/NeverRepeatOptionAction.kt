package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel

/**
 * Click handler for the never-repeat option, used as a plain no-argument function.
 */
class NeverRepeatOptionAction(
    private val viewModel: RepeatEventViewModel
) : () -> Unit {
    override fun invoke() {
        // Clearing the frequency means the event does not repeat
        viewModel.updateFrequency(null)
    }
}
