package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MeetingRepository(
    val userID: String,
    private val localDataSource: MeetingLocalDataSource,
    val inMemoryDataSource: MeetingInMemoryDataSource,
    private val mediaConnectionDataSource: MeetingMediaConnectionDataSource
) : BaseMeetingRepository {

    override suspend fun getAllParticipantsExceptStagePlayers(): Flow<List<MeetingParticipant>> {
        return flow {
            // The non-nullable cast has no fallback, so a null call ID fails at collection. The
            // video flag is read once, when collection starts; a later change of call type needs a
            // new collection.
            val participantsFlow = localDataSource.getAllParticipantsExceptStagePlayers(
                getCallIdValue(this@MeetingRepository) as String,
                inMemoryDataSource.groupCallType == GroupCallType.VIDEO
            ).flowOn(Dispatchers.IO)
            emitAll(participantsFlow.map { participants ->
                participants.map { it.toMeetingParticipant(userID) }
            })
        }
    }

    override suspend fun getAssigHostAndLeaveUsersList(): Flow<List<MeetingParticipant>> {
        return flow {
            // The check runs inside the flow builder, so a missing call ID throws on collection,
            // not when this method returns.
            val callId = getCheckedCallId(this@MeetingRepository) as String?
                ?: throw ZohoCallsException("Call ID should not be empty while fetching participants")
            val participantsFlow = localDataSource.getAssignHostAndLeaveUserList(callId).flowOn(Dispatchers.IO)
            emitAll(participantsFlow.map { participants ->
                participants.map { it.toMeetingParticipant() }
            })
        }
    }

    override fun getAudioDeviceAddedStatus(): Flow<Boolean> {
        return inMemoryDataSource.isAudioDeviceAdded
    }

    override fun getAudioDownStreamConnectedState(): Flow<Boolean> {
        return inMemoryDataSource.getAudioDownStreamConnectedState
    }

    override fun getAudioDownStreamReconnectionState(): Flow<Boolean> {
        return inMemoryDataSource.isAudioReconnecting
    }

    override suspend fun getBasicZomoji(): ArrayList<ZomojiData>? {
        return CliqMeeting.meetingObserver?.getBasicZomojis()
    }

    override fun getBluetoothDeviceState(): Flow<String> {
        return flow {
            emitAll(inMemoryDataSource.connectedBluetoothDevice)
        }
    }

    override fun getCallId(): String? {
        // A snapshot of the current value; use a flow-returning getter to observe changes.
        return inMemoryDataSource.callId.value
    }

    override fun getCameraStatus(): Boolean {
        return inMemoryDataSource.cameraStatus.value
    }

    override fun getCameraStatusFlow(): Flow<Boolean> {
        return inMemoryDataSource.cameraStatus
    }

    override fun getChatId(): String? {
        return inMemoryDataSource.chatId
    }

    override fun getChatTitle(): String {
        return inMemoryDataSource.chatTitle.value
    }

    override fun getConnectedViewLoadingState(): Flow<Boolean> {
        return inMemoryDataSource.getConnectedViewLoadingState
    }

    override fun getConnectedViewType(): ConnectedViewType {
        return inMemoryDataSource.connectedViewType
    }

    override suspend fun getContactUsers(): Flow<List<User>> {
        return flow {
            // Nothing is emitted when no meeting observer is registered
            if (CliqMeeting.meetingObserver != null) {
                val callId = getCheckedCallId(this@MeetingRepository) as String?
                if (callId != null) {
                    var contactUsers: List<User>? = null
                    val allUsersId = localDataSource.getAllUsersId(callId)
                    // Emits only after both the call's user IDs and the contact list have each
                    // produced a value. Contacts already in this call are dropped, so the list
                    // holds only users who can still be added.
                    val contactUsersFlow = combine(allUsersId, CliqMeeting.meetingObserver!!.fetchContacts()) { usersId, contacts ->
                        val filteredContacts = contacts.filterNot { usersId.contains(it.userId) }
                        contactUsers = filteredContacts
                        filteredContacts
                    }
                    emitAll(contactUsersFlow)
                } else {
                    // Without a call ID there are no participants to exclude, so every fetched
                    // contact is passed through.
                    emitAll(CliqMeeting.meetingObserver!!.fetchContacts())
                }
            }
        }
    }

    override fun getCurrentAudioState(): Flow<AudioSource> {
        return inMemoryDataSource.outputAudioSource
    }

    override fun getCurrentLocalUser(): Flow<StagePlayer> {
        return flow {
            val callId = getCheckedCallId(this@MeetingRepository) as String?
                ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
            val userFlow = localDataSource.getCurrentUser(userID, callId).flowOn(Dispatchers.IO)
            // The `!!` runs when the flow is collected, so a null local video flow fails the
            // collector rather than this call. `combine` emits only after both the user row and
            // the local video have produced a value, then pairs each change with the other's
            // latest.
            val currentUserFlow = combine(userFlow, mediaConnectionDataSource.localMeetingVideoFlow!!) { currentUser, localVideo ->
                currentUser.toStagePlayer(localVideo)
            }
            emitAll(currentUserFlow)
        }
    }

    override fun getCurrentOutputAudioSource(): AudioSource {
        // Reads the same state as `getCurrentAudioState`, but as a single value.
        return inMemoryDataSource.outputAudioSource.value
    }

    override fun getCurrentSpeakingUser(): Flow<String> {
        return flow {
            // Nothing is emitted while there is no call ID
            val callId = getCheckedCallId(this@MeetingRepository) as String?
            if (callId != null) {
                val currentSpeakingUser: Flow<ParticipantsEntity> = localDataSource.getCurrentSpeakingUser(callId)
                emitAll(currentSpeakingUser.map { it.userId })
            }
        }
    }

    override fun getCurrentUserId(): String {
        return userID
    }

    override fun getCurrentUserName(): String {
        return CliqMeeting.userName
    }

    override fun getCurrentUserRoleType(): Role {
        return inMemoryDataSource.currentUserRole.value
    }

    override fun getCurrentUserRoleTypeFlow(): Flow<Role> {
        return inMemoryDataSource.currentUserRole
    }

    override fun getCurrentUserSpeakerReqState(): Flow<Boolean> {
        return inMemoryDataSource.isHandRaised
    }

    override fun getDataChannelReconnectionState(): Flow<Boolean> {
        return inMemoryDataSource.isDataChannelReconnecting
    }

    override fun getExternalUserInviteState(): Flow<Boolean> {
        return inMemoryDataSource.allowExternalUserInvite
    }

    override fun getExternalUserStreamState(): Flow<Boolean> {
        return inMemoryDataSource.allowExternalUserStream
    }

    override suspend fun getGestureVoteCount(): Flow<GestureVoteCount> {
        return inMemoryDataSource.gestureVoteCount
    }

    override fun getGridPageUsers(): List<GridPlayer> {
        // A snapshot of the grid at call time, not updated afterwards.
        return inMemoryDataSource.gridPlayers.value
    }
}
