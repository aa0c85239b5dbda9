/*
 * Ties one frequency to the view model, so each frequency option can be passed as a no-argument
 * click handler that applies it.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Frequency

class FrequencyOptionAction(
    private val viewModel : RepeatEventViewModel,
    private val frequency : Frequency
) : () -> Unit{
    override fun invoke() {
        viewModel.updateFrequency(frequency = frequency)
    }
}
