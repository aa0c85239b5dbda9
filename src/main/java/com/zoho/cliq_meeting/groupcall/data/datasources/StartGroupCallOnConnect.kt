/*
 * Starts a group call by reading the meeting's settings from the repository's in-memory state,
 * passing them to the remote data source, and emitting the result into the caller's producer
 * scope. Each value is read once when the function runs, so later state changes do not affect this
 * request. The token and session id are passed as the on-connect provider objects rather than as
 * strings fetched here.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.getMeetingConfigurationValue
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun startGroupCallOnConnect(
    scope: ProducerScope<AVResult<Unit>>,
    repository: MeetingRepository,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
) {

    // Caps the title at 30 characters: a 45-character title keeps its first 30, and a 12-character
    // one stays whole.
    val meetingTitle = repository.inMemoryDataSource.meetingTitle.value.substring(
        0,
        if (repository.inMemoryDataSource.meetingTitle.value.length < 30) repository.inMemoryDataSource.meetingTitle.value.length else 30
    )
    val groupCallType = repository.inMemoryDataSource.groupCallType
    val meetingConfig = repository.getMeetingConfigurationValue()
    val recordingIndex = repository.inMemoryDataSource.recordingIndex.value
    val selectedSpeakersList = repository.inMemoryDataSource.selectedSpeakersList.value
    val selectedCohostList = repository.inMemoryDataSource.selectedCohostList.value
    val deviceId = repository.inMemoryDataSource.deviceId
    // Any scope type other than CHAT is sent as PERSONAL.
    val scopeType =
        if (repository.inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL
    // Throws NullPointerException before the remote call when the scope ids are null.
    val scopeIDs: List<String> = repository.inMemoryDataSource.meetingScope.ids!!
    val callScope: CallScope = CallScope(scopeType, scopeIDs)

    // With no stored event details, all four ids below are null.
    val calUId = repository.inMemoryDataSource.meetingEventsDetails.value?.calendarUid
    val eventId = repository.inMemoryDataSource.meetingEventsDetails.value?.eventId
    val conferenceSkey = repository.inMemoryDataSource.meetingEventsDetails.value?.conferenceSkey
    val scheduledHostId = repository.inMemoryDataSource.meetingEventsDetails.value?.scheduledHostId
    val res = repository.remoteDataSource.startGroupCall(
        meetingTitle,
        groupCallType,
        meetingConfig,
        isAudioMuted,
        isVideoMuted,
        recordingIndex,
        selectedSpeakersList,
        selectedCohostList,
        callScope,
        deviceId,
        scheduledHostId,
        conferenceSkey,
        eventId,
        calUId,
        repository.inMemoryDataSource.gridLayoutSize,
        repository.inMemoryDataSource.isHdVideoQuality,
        OnConnectOAuthTokenProvider,
        OnConnectSessionIdProvider
    )
    // Hands the result to the producer's channel, blocking the thread while the channel is full.
    scope.trySendBlocking(res)
}
