/*
 * Watches the repository's remote recording information and toasts the named user on every
 * emission saying recording is not active; null emissions are skipped, and a null repository or
 * flow makes observe return at once.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecordingInformationObserver {

    suspend fun observe(scope: CoroutineScope) {
        CliqMeeting.meetingRepository?.remoteRecordingInformation?.collect { recordingInfo ->
            // Tell the user on the main thread when a remote recording has stopped
            if (recordingInfo != null && !recordingInfo.isRecording) {
                // Launched on the main dispatcher of the given scope because toasts must be shown
                // from the main thread.
                scope.launch(Dispatchers.Main) {
                    Toast.makeText(
                        CliqMeeting.context, CliqMeeting.context.getString(
                            R.string.meeting_stopped_recording_meeting_text,
                            recordingInfo.userName
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
