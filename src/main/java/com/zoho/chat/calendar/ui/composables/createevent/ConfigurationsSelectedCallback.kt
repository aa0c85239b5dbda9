/*
 * Zero-argument callback that forwards meeting configurations to a handler.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.State
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations

internal class ConfigurationsSelectedCallback(
    private val onConfigurationsSelected: (MeetingConfigurations) -> Unit,
    private val meetingConfiguration: State<MeetingConfigurations>
) : () -> Unit {
    override fun invoke() {
        // The State is read when the callback is invoked, so the handler gets the latest value,
        // not the one present at construction.
        onConfigurationsSelected.invoke(meetingConfiguration.value)
    }
}
