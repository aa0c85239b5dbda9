/*
 * Runs the second stage of meeting setup on the view model in a fixed order: waiting-room status,
 * front-camera state, recording status for JOIN or CREATECONSENT views, and then the audio
 * manager. Incoming views become JOIN only after these checks, so the recording status is not
 * fetched for them here.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class InitializeMeetingStep2Action(private val startMeetingViewModel: StartMeetingViewModel) : suspend ()-> Unit{
    override suspend fun invoke() {
        startMeetingViewModel.initializeWaitingRoomStatus()
        startMeetingViewModel.getLocalFrontCameraState()
        if ("JOIN".equals(startMeetingViewModel.viewType) || "CREATECONSENT".equals(startMeetingViewModel.viewType)) {
            startMeetingViewModel.groupCallType
            startMeetingViewModel.getRecordingStatus()
        }
        startMeetingViewModel.initAudioManager()
        // An incoming call that is being answered continues as a regular join
        if ("INCOMING_JOIN".equals(startMeetingViewModel.viewType) || "INCOMING".equals(startMeetingViewModel.viewType)) {
            // viewType is rewritten before updateMeetingDetails runs, so that call and any later
            // checks see JOIN.
            startMeetingViewModel.viewType = "JOIN"
            startMeetingViewModel.updateMeetingDetails()
            startMeetingViewModel.removeIncomingCallNotification()
        }
    }
}
