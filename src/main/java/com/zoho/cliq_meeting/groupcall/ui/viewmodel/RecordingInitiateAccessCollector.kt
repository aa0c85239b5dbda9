/*
 * Stores each recording-initiate-access value in the view model and sets the recording flag from
 * it.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import kotlinx.coroutines.flow.FlowCollector

class RecordingInitiateAccessCollector(
    private val model: StartMeetingViewModel
) : FlowCollector<RecordingInitiateAccess> {
    override suspend fun emit(value: RecordingInitiateAccess) {
        model.recordingInitiateAccess.value = value
        // ENABLED turns recording on and DISABLED turns it off; any other value leaves
        // recordingMeeting unchanged.
        if (value == RecordingInitiateAccess.ENABLED) {
            model.recordingMeeting = true
        } else if (value == RecordingInitiateAccess.DISABLED) {
            model.recordingMeeting = false
        }
    }
}
