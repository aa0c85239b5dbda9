/*
 * Flow collector that writes each emitted Boolean straight into the view model's remote recording
 * alert box visibility state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RemoteRecordingAlertCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.remoteRecordingAlertBoxVisibleState.value = value
    }
}
