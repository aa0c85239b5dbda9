/*
 * Starts three coroutines on Dispatchers.IO in the caller's scope. They keep
 * ActiveSpeakerViewModel's meeting timer, recording timer and un-mute restriction flag in step
 * with repository and use-case flows. Both timers turn a start time into text through initTimer.
 * Each running timer is held in a job field on the view model, and that job is cancelled before a
 * new one starts, so only one ticks at a time.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the meeting observer coroutines on [Dispatchers.IO].
 */
internal fun CoroutineScope.launchTimerObservers(viewModel: ActiveSpeakerViewModel) {
    // Meeting timer
    launch(Dispatchers.IO) {
        // If meetingRepository is null, nothing is collected and this coroutine ends without ever
        // starting the meeting timer.
        CliqMeeting.meetingRepository?.meetingEndState?.collect { hasEnded ->
            if (!hasEnded) {
                viewModel.startMeetingTimer()
            } else {
                // On end, the running timer is cancelled first so it stops writing, then the text
                // is reset and the service stopped.
                viewModel.meetingTimerJob?.cancel()
                viewModel.meetingTimer.value = "00:00"
                MeetingService.sharedInstance?.stopService()
            }
        }
    }

    // Recording timer: restart whenever the recording start time changes
    launch(Dispatchers.IO) {
        viewModel._getRecordingStartTimeUseCase()?.collect { startTime ->
            viewModel.recordingJob?.cancel()
            if (startTime > 0L && viewModel.isRecording.value == true) {
                // The job runs in viewModelScope, not in the scope that collects here.
                viewModel.recordingJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.initTimer(startTime).collect { timeText ->
                        viewModel.recordingTimer.value = timeText
                    }
                }
            }
        }
    }

    // Host-restricted un-mute flag
    launch(Dispatchers.IO) {
        viewModel.isUnMuteRestrictedUseCase()?.collect { isRestricted ->
            viewModel._isHostRestrictedUnMute.value = isRestricted
        }
    }
}

// ─── Meeting timer ────────────────────────────────────────────────────────────

private suspend fun ActiveSpeakerViewModel.startMeetingTimer() {
    // A null start time does nothing, so any timer already running keeps going.
    val startTime = _getMeetingStartTimeUseCase()
    if (startTime != null) {
        meetingTimerJob?.cancel()
        meetingTimerJob = viewModelScope.launch(Dispatchers.IO) {
            initTimer(startTime).collect { timeText ->
                meetingTimer.value = timeText
            }
        }
    }
}
