/*
 * Copies each emitted recording status into recordingMeeting, the same field
 * RecordingInitiateAccessCollector writes.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RecordingStatusCollector(
    private val model: StartMeetingViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.recordingMeeting = value
    }
}
