/*
 * Two collectors copy each emitted front-camera flag into a view model: one sets a plain property
 * on the active-speaker model, and the other sets a value holder on the start-meeting model.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FrontCameraCollector(private val viewModel: ActiveSpeakerViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isFrontCamera = value
    }

}


class StartMeetingFrontCameraCollector(
    private val model: StartMeetingViewModel
) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.isFrontCamera.value = value
    }
}
