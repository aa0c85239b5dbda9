/*
 * Supplies a new conference-state flow that starts out holding null until a conference state is
 * emitted.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initializes the stream holding the event conference state.
 */
internal object ConferenceStreamInitializer : () -> MutableStateFlow<EventConferenceState?> {
    override fun invoke(): MutableStateFlow<EventConferenceState?> {
        return MutableStateFlow(null)
    }
}
