/*
 * Holds the editable meeting settings for a configuration screen. On creation it reads a
 * MeetingConfigurations from the saved-state handle under "meetingConfigurations" and copies every
 * field into observable holders, while the recording flag, co-hosts and speakers are kept
 * privately and passed through untouched. Two combined flows turn the three screen-share flags and
 * the three grid-view flags into comma-separated localized summaries. obtainConfigurations
 * rebuilds a MeetingConfigurations from whatever the holders contain at that moment, so edits
 * reach a caller only through that call.
 */
package com.zoho.chat.calendar.ui.viewmodels

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.zoho.chat.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.domain.entities.AccessGridView
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.StartScreenShare
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class MeetingConfigurationsViewModel @Inject constructor(
    val state: SavedStateHandle,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * These six audience flags are StateFlows rather than Compose state because the summary flows
     * below combine them; all start true until init overwrites them from saved state.
     */
    val startScreenShareByCoHost = MutableStateFlow(true)
    val startScreenShareByOrgMembers = MutableStateFlow(true)
    val startScreenShareByExternalUsers = MutableStateFlow(true)
    val accessGridViewByCoHost = MutableStateFlow(true)
    val accessGridViewByOrgMembers = MutableStateFlow(true)
    val accessGridViewByExternalUsers = MutableStateFlow(true)
    val viewMeetingRecordingsState =
        MutableStateFlow<ViewMeetingRecording>(ViewMeetingRecording.AllAttendeesAndInvitedUsers)

    /**
     * Compose state holders that the summary flows do not combine; gestures and advanced reactions
     * default to false, the rest to true.
     */
    val byPassWaitingRoomForExternalUsers = mutableStateOf(true)
    val chatAccessForGuestUsers = mutableStateOf(true)
    val editWhiteBoard = mutableStateOf(true)
    val gestures = mutableStateOf(false)
    val advancedReactions = mutableStateOf(false)

    /**
     * No setters or public access exist for these three, so a value loaded in init is returned
     * unchanged by obtainConfigurations, and a null list stays null.
     */
    private var recordingEnabled: Boolean = false
    private var coHosts: List<String>? = null
    private var speakers: List<String>? = null

    val chatType = mutableStateOf(ChatType.CreateNewThread)


    /**
     * Re-emits whenever any of the three flags changes, keeping the label order fixed: with
     * co-host true, org members false and external users true, it yields the co-host and
     * external-user labels joined by ", ". With all three false, the list is empty and the text is
     * an empty string.
     */
    val screenShareContent: Flow<UiText> = combine(
        startScreenShareByCoHost,
        startScreenShareByOrgMembers,
        startScreenShareByExternalUsers
    ) { ss1, ss2, ss3 ->
        val tempList = listOfNotNull(
            if (ss1) context.getString(R.string.co_hosts) else null,
            if (ss2) context.getString(R.string.org_members) else null,
            if (ss3) context.getString(R.string.external_users) else null
        )
        UiText.DynamicString(tempList.joinToString(", "))
    }

    /**
     * Uses the same labelling rule as screenShareContent, applied to the grid-view flags.
     */
    val accessGridViewContent: Flow<UiText> = combine(
        accessGridViewByCoHost,
        accessGridViewByOrgMembers,
        accessGridViewByExternalUsers
    ) { ss1, ss2, ss3 ->
        val tempList = listOfNotNull(
            if (ss1) context.getString(R.string.co_hosts) else null,
            if (ss2) context.getString(R.string.org_members) else null,
            if (ss3) context.getString(R.string.external_users) else null
        )
        UiText.DynamicString(tempList.joinToString(", "))
    }

    /**
     * Sets every field that obtainConfigurations reads, so loading and then obtaining without
     * edits gives back equal values; a new field must be added in both places.
     */
    private fun assignValuesToStates(configurations: MeetingConfigurations) {
        startScreenShareByCoHost.value = configurations.startScreenShare.coHost
        startScreenShareByOrgMembers.value = configurations.startScreenShare.orgMembers
        startScreenShareByExternalUsers.value = configurations.startScreenShare.externalUsers
        accessGridViewByCoHost.value = configurations.accessGridView.coHost
        accessGridViewByOrgMembers.value = configurations.accessGridView.orgMembers
        accessGridViewByExternalUsers.value = configurations.accessGridView.externalUsers
        viewMeetingRecordingsState.value = configurations.viewMeetingRecording
        byPassWaitingRoomForExternalUsers.value = configurations.byPassWaitingRoomForExternalUsers
        chatAccessForGuestUsers.value = configurations.chatAccessForGuestUsers
        editWhiteBoard.value = configurations.editWhiteBoard
        gestures.value = configurations.gestures
        advancedReactions.value = configurations.advancedReactions
        chatType.value = configurations.chatType
        recordingEnabled = configurations.recordingEnabled
        coHosts = configurations.coHosts
        speakers = configurations.speakers
    }

    /**
     * Runs after the property initializers, so loaded values replace the defaults. When the key is
     * missing, the defaults stay, including CreateNewThread for chatType.
     */
    init {
        val meetingConfigurations =
            state.get<MeetingConfigurations>("meetingConfigurations")
        if (meetingConfigurations != null) assignValuesToStates(meetingConfigurations)
    }

    /**
     * Reads each holder's current value at call time, so the returned object reflects edits made
     * before the call and none made after it.
     */
    fun obtainConfigurations() = MeetingConfigurations(
        chatType = chatType.value,
        startScreenShare = StartScreenShare(
            coHost = startScreenShareByCoHost.value,
            orgMembers = startScreenShareByOrgMembers.value,
            externalUsers = startScreenShareByExternalUsers.value,
        ),
        accessGridView = AccessGridView(
            coHost = accessGridViewByCoHost.value,
            orgMembers = accessGridViewByOrgMembers.value,
            externalUsers = accessGridViewByExternalUsers.value,
        ),
        viewMeetingRecording = viewMeetingRecordingsState.value,
        byPassWaitingRoomForExternalUsers = byPassWaitingRoomForExternalUsers.value,
        chatAccessForGuestUsers = chatAccessForGuestUsers.value,
        editWhiteBoard = editWhiteBoard.value,
        gestures = gestures.value,
        advancedReactions = advancedReactions.value,
        recordingEnabled = recordingEnabled,
        coHosts = coHosts,
        speakers = speakers
    )
}
