/*
 * Holds Compose-observable state for an incoming group call screen: meeting title, call type,
 * host, network name and a ring-stop flag. The fields start with defaults, and init() fills them
 * from the repository's use cases inside viewModelScope, so the screen has to call init() before
 * the values mean anything. The title and ring-stop values come from flows and keep updating until
 * the ViewModel is cleared; the others are read once. declineCall() ends the meeting through the
 * same shared repository.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingHostNameUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingTitleUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetNetWorkOrOrgNameUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetStopIncomingRingStateUseCase
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IncomingCallScreenViewModel : ViewModel() {

    var meetingTitle: String by mutableStateOf("")
    var callType: GroupCallType by mutableStateOf(GroupCallType.AUDIO)
    var hostName: String by mutableStateOf("")
    /**
     * Read once at construction and not backed by mutableStateOf, so later repository changes
     * neither update it nor trigger recomposition.
     */
    var chatId: String? =  CliqMeeting.meetingRepository?.chatId
    var networkName: String by mutableStateOf("dummy network name")
    /**
     * Recomputed on every read; because callType is snapshot state, a composable reading this icon
     * recomposes when the call type changes.
     */
    val callTypeIcon: ImageVector get() = when (callType) {
        GroupCallType.AUDIO -> Icons.Rounded.Phone
        GroupCallType.VIDEO -> Icons.Rounded.Videocam
    }
    /**
     * Taken from the service singleton at construction; it stays null if no service instance
     * exists then.
     */
    var incomingCallAutoEndJob: Job? by mutableStateOf(MeetingService.sharedInstance?.incomingCallAutoEndJob)
    var stopIncomingRing: Boolean by mutableStateOf(false)

    private val _getMeetingTitleUseCase = GetMeetingTitleUseCase(meetingRepository = CliqMeeting.meetingRepository)
    private val _getGroupCallTypeUseCase = GetGroupCallTypeUseCase(meetingRepository = CliqMeeting.meetingRepository)
    private val _getMeetingHostDetailsUseCase = GetMeetingHostNameUseCase(meetingRepository = CliqMeeting.meetingRepository)
    private val _getStopIncomingRingUseCase = GetStopIncomingRingStateUseCase(meetingRepository = CliqMeeting.meetingRepository)
    private val _getNetWorkOrOrgNameUseCase = GetNetWorkOrOrgNameUseCase(meetingRepository = CliqMeeting.meetingRepository)
    /**
     * Each call starts a fresh set of coroutines, so calling it twice runs two collectors for each
     * flow.
     */
    fun init() {

        viewModelScope.launch {

            // Each source gets its own child coroutine so that a collect, which suspends for the
            // flow's lifetime, does not hold back the one-shot reads after it.
            launch {
                _getMeetingTitleUseCase.invoke()?.collect {
                    meetingTitle = it
                }
            }

            launch {
                // A null result leaves callType at its AUDIO default.
                _getGroupCallTypeUseCase.invoke()?.run {
                    callType = this
                }
            }

            launch {
                hostName = _getMeetingHostDetailsUseCase.invoke() ?: "host"
            }

            launch {
                _getStopIncomingRingUseCase.invoke()?.collect {
                    stopIncomingRing = it
                }
            }

            launch {
                // A null result replaces the placeholder with an empty string.
                networkName = _getNetWorkOrOrgNameUseCase.invoke() ?: ""
            }



        }

    }

    fun declineCall() {
        // The safe call makes this a no-op when no repository is set; isRemoteEnd = false marks
        // the end as a local decline.
        CliqMeeting.meetingRepository?.endMeeting(isRemoteEnd = false)
    }


}
