/*
 * Holds the titles, label, meeting title, scope, chosen users and two toggle states for the first
 * start-meeting step.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.User

data class StartMeetingStep1Data(
    val topBarTitle: String,
    val topBarSubTitle: String,
    val meetingTitleLabel: String,
    val meetingTitle: String,
    val meetingScope: MeetingScope,
    val selectedCoHosts: MutableList<User>,
    val selectedSpeakers: MutableList<User>,
    val selectedParticipants: MutableList<User>,
    val meetingMode: MutableState<Boolean>,
    val meetingRecord : MutableState<Boolean>
)
