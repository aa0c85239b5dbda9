/*
 * Event-type selection handler that stores the chosen type in the view model's state.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType

internal class EventTypeSelectedCallback(private val viewModel: EventCreateOrUpdateViewModel) : (EventType) -> Unit {
    override fun invoke(it: EventType) {
        // Replaces the previous selection without any check.
        viewModel.eventTypeState.value = it
    }
}
