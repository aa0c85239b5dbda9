/*
 * Applies a handled offer message to locally stored participants: its members become room entities
 * saved for this conference, then the host id and each co-host id are given a role type.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import com.zoho.cliq_meeting.groupcall.data.mappers.offerToRoomEntity
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal class OfferSdpParticipantsUpdater(
  private val handOfferSdpMessage: HandleOfferSdpMessage,
  private val repository: MeetingRepository
) {
  suspend fun run(scope: CoroutineScope) {
    scope.meetingLogD("handOfferSdpMessage members ${handOfferSdpMessage.members}")
    // When members is null, no participants are saved, but the role updates below still run.
    handOfferSdpMessage.members?.let {
      // The last argument is true only while the ring-all timer job exists and is active; a null
      // job gives false.
      val participantEntityList = it.offerToRoomEntity(
        handOfferSdpMessage.conferenceId,
        repository.userID,
        handOfferSdpMessage.host.id,
        repository.ringAllTimerJob?.isActive == true
      )
      repository.localDataSource.updateParticipants(
        handOfferSdpMessage.conferenceId,
        repository.userID,
        participantEntityList,
        true
      )
    }
    // When the current user hosts the conference, the invitation is marked as sent in memory.
    if (handOfferSdpMessage.conferenceHostId == repository.userID) {
      repository.inMemoryDataSource.meetingInvitationSend=true
    }
    val userId: String = handOfferSdpMessage.conferenceHostId
    repository.localDataSource.updateParticipantRoleType(
      meetingId = handOfferSdpMessage.conferenceId,
      userId = userId,
      roleType = "host"
    )
    handOfferSdpMessage.cohostDetails?.userIds?.forEach {
      repository.localDataSource.updateParticipantRoleType(
        meetingId = handOfferSdpMessage.conferenceId,
        userId = it,
        roleType = "co_host"
      )
    }
  }
}
