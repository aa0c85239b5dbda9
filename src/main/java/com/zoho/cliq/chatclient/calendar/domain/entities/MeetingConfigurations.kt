/*
 * Holds a meeting's settings as one Parcelable value so it can travel between Android components;
 * every field has a default except recordingEnabled, coHosts and speakers, which each caller must
 * pass.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeetingConfigurations(
    val startScreenShare: StartScreenShare = StartScreenShare(),
    val accessGridView: AccessGridView = AccessGridView(),
    val viewMeetingRecording: ViewMeetingRecording = ViewMeetingRecording.AllAttendeesAndInvitedUsers,
    val byPassWaitingRoomForExternalUsers: Boolean = true,
    val chatAccessForGuestUsers: Boolean = true,
    val editWhiteBoard: Boolean = false,
    val gestures: Boolean = false,
    val chatType: ChatType = ChatType.CreateNewThread,
    val advancedReactions: Boolean = false,
    val recordingEnabled: Boolean,
    val coHosts: List<String>?,
    val speakers: List<String>?,
) : Parcelable
