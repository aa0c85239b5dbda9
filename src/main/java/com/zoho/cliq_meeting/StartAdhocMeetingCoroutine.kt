/*
 * Begins an ad hoc meeting by opening the connected screen, enabling the microphone, and enabling
 * the camera for video calls. It then either starts the meeting now or defers it until WMS
 * connects.
 */
package com.zoho.cliq_meeting

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.startAdhocMeetingCoroutine(groupCallType: GroupCallType) {
    // UI work runs on the main thread, and the remaining steps continue on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) { startConnectedActivity() }
    CliqMeeting.meetingRepository?.updateGroupCallType(groupCallType)
    CliqMeeting.initAudioManager()
    CliqMeeting.meetingRepository?.createAudioTrack()
    CliqMeeting.meetingRepository?.updateMicStatus(true)

    if (groupCallType == GroupCallType.VIDEO) {
        CliqMeeting.meetingRepository?.createCameraVideoTrack(CliqMeeting.videoCaptureSpec)
        CliqMeeting.meetingRepository?.updateCameraStatus(true)
    }
    if (!CliqMeeting.isWebSocketConnected()) {
        // Marks the start as pending, and the callback is registered only when the observer
        // reports WMS enabled.
        CliqMeeting.startMeetingWaitForWMSConnection = true
        if (CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
            WebSocketConnectionHandler.setWmsConnectionCallback(AdhocMeetingConnectionCallback())
        }
    } else {
        CliqMeeting.startMeetingWaitForWMSConnection = false
        CliqMeeting.meetingRepository?.updateRecordingStatus(false)
        // Collecting suspends this function until the flow completes, with each result handed to
        // AdhocMeetingResultCollector.
        CliqMeeting.meetingRepository?.startMeeting(
            isAudioMuted = false,
            isVideoMuted = false
        )?.collect(AdhocMeetingResultCollector(this))
    }
}
