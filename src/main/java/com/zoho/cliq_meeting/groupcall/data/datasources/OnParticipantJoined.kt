/*
 * Reacts to a participant joining by first marking in-memory state as having joined participants.
 * It then launches two independent IO coroutines in the receiving scope. One writes the joiner's
 * room entity to local storage under the checked call ID. The other clears the joiner's ring flag,
 * but only for a host or co-host. The two coroutines run in no fixed order.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserInMessage
import com.zoho.cliq_meeting.groupcall.data.mappers.offerToRoomEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal fun CoroutineScope.onParticipantJoined(
    repository: MeetingRepository,
    handleUserInMessage: HandleUserInMessage
) {
    repository.inMemoryDataSource.updateParticipantsJoinedState(true)
    launch(Dispatchers.IO) {
        repository.localDataSource.updateSingleParticipant(
            repository.getCheckedCallId(),
            handleUserInMessage.offerToRoomEntity(
                handleUserInMessage.conferenceId, repository.userID,
                repository.inMemoryDataSource.userStreamIdMapping
            )
        )
    }
    launch(Dispatchers.IO){
        // first() suspends until the role flow emits and then reads only that single value.
        if(listOf(Role.HOST,Role.CO_HOST).contains(repository.currentUserRoleTypeFlow.first())){
            repository.localDataSource.updateRingUser(repository.getCheckedCallId(),handleUserInMessage.userId,false)
        }
    }
}
