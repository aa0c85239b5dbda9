/*
 * Applies an offer message to the stored participants. It rebuilds the member list when one is
 * present and flags the invitation as sent if the current user hosts the conference. It then marks
 * the host, and each co-host, with their role.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import com.zoho.cliq_meeting.groupcall.data.mappers.offerToRoomEntity

internal suspend fun updateParticipantsOnOffer(repository: MeetingRepository, handOfferSdpMessage: HandleOfferSdpMessage) {
    handOfferSdpMessage.members?.let { members ->
        val postId = handOfferSdpMessage.conferenceId
        val userId = repository.userID
        val host = handOfferSdpMessage.host

        // Ring-all counts as in progress only while its timer job exists and is active, so a null
        // job gives false.
        val isRingAllInProgress = repository.ringAllTimerJob?.isActive == true

        val roomEntityList = members.offerToRoomEntity(postId, userId, host.id, isRingAllInProgress)
        repository.localDataSource.updateParticipants(
            postId, userId, roomEntityList, false
        )
    }
    if (handOfferSdpMessage.conferenceHostId == repository.userID) {
        repository.inMemoryDataSource.meetingInvitationSend = true
    }

    // This runs even when members is null, so the role updates apply to whatever participant rows
    // are already stored.
    repository.localDataSource
        .updateParticipantRoleType(handOfferSdpMessage.conferenceId, handOfferSdpMessage.conferenceHostId, "host")
    handOfferSdpMessage.cohostDetails?.let {
        it.userIds.forEach { userId ->
            repository.localDataSource
                .updateParticipantRoleType(handOfferSdpMessage.conferenceId, userId, "co_host")
        }
    }

}
