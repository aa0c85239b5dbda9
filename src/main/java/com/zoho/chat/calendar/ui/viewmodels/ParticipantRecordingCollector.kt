/*
 * Recomputes the group call recording option whenever the observed participant changes, including
 * a null participant, and stores it on the view model. An Enabled or Disabled option also forces
 * the recording toggle on or off, while any other option leaves the toggle unchanged.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.calendar.domain.entities.getRecordingConfiguration
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantRecordingCollector(
    private val viewModel: EventCreateOrUpdateViewModel
) : FlowCollector<EventParticipant?> {
    override suspend fun emit(value: EventParticipant?) {
        // groupCallRecordingConfiguration must be set before collection starts, because it is
        // force-unwrapped here.
        val configurationOption = viewModel.groupCallRecordingConfiguration!!.getRecordingConfiguration(value)
        viewModel.recordingConfigurationOption.value = configurationOption
        configurationOption.apply {
            when(this) {
                GroupCallRecordingConfiguration.Option.Disabled -> viewModel._recordingEnabledState.value = false
                GroupCallRecordingConfiguration.Option.Enabled -> viewModel._recordingEnabledState.value = true
                else -> {
                    // no-op
                }
            }
        }
    }
}
