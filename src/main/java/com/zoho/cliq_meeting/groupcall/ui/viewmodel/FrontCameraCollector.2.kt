package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each emitted camera-facing flag into the view model.
 */
class FrontCameraCollector(
    private val model: StartMeetingViewModel
) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.isFrontCamera.value = value
    }
}
