package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.data.mappers.offerToRoomEntity
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Every lateinit property here must be assigned before the first call that reads it; Kotlin throws
 * UninitializedPropertyAccessException otherwise.
 */
class MeetingRepository(): BaseMeetingRepository {

    lateinit var coroutineScope: CoroutineScope
    private lateinit var userID: String

    lateinit var remoteDataSource: MeetingAPIDataSource
    lateinit var localDataSource: MeetingLocalDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource
    lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource

    var ringAllTimerJob: Job? = null


    override suspend fun fetchInvitees():AVResult<Unit> {
        // In a chat scope, the first page loads when no chat users are held yet; after that, more
        // pages load only while a paging token remains.
        if(inMemoryDataSource.meetingScope.type == MeetingType.CHAT 
            && (inMemoryDataSource.chatUsers.value.isEmpty() 
                || inMemoryDataSource.chatUsers.value.isNotEmpty() 
                  && inMemoryDataSource.usersListPagingToken != null) ) {
            if(inMemoryDataSource.meetingScope.ids.isNullOrEmpty()){
                return AVResult.error("chat Id is empty")
            }
            // The first scope id is used as the chat id.
            inMemoryDataSource.meetingScope.ids?.get(0)?.let {chatId ->
                val result = remoteDataSource.fetchChannelParticipantData(chatId, inMemoryDataSource.usersListPagingToken, null) { }
                meetingLogD(this, "result $result")
                return if (result.status == AVResult.Status.SUCCESS) {
                    // A null next token means the last page has been read, so later calls skip the
                    // chat branch.
                    inMemoryDataSource.usersListPagingToken = result.data?.participantsData?.nextToken
                    // The current user is left out of the invitee list.
                    var userIdList = result.data?.participantsData?.userResponns?.filterNot {
                        it.id == userID
                    }
                    if(inMemoryDataSource.usersListPagingToken != null){
                        userIdList = userIdList?.h()
                    }
                    // With no observer set or no users returned, this falls back to an empty list,
                    // so the steps below still run.
                    val userDetailsList = userIdList?.let {
                        CliqMeeting.meetingObserver?.getUsersDetails(it)
                    } ?: arrayListOf()
                    // Before the call connects, the new page is appended after the users already
                    // held. Once connected, the page is stored as non-participants of the current
                    // call instead.
                    if(inMemoryDataSource.meetingState != GroupCallState.CONNECTED){
                        val userList = ArrayList<User>()
                        userList.addAll(inMemoryDataSource.chatUsers.value)
                        userList.addAll(userDetailsList)
                        inMemoryDataSource.updateChatUsers(userList)
                        AVResult.success(Unit)
                    }else{
                        inMemoryDataSource.callId.value?.let { callId ->
                            localDataSource.updateNonParticipants(offerToRoomEntity(userDetailsList,callId,ringAllTimerJob?.isActive == true))
                            AVResult.success(Unit)
                        }?:AVResult.success(Unit)
                    }
                } else {
                    AVResult.error(result.message!!)
                }
            }
            return AVResult.error("chat Id is empty")
        }else if(inMemoryDataSource.meetingScope.type == MeetingType.PERSONAL || inMemoryDataSource.usersListPagingToken != null){
            var userIdList = inMemoryDataSource.meetingScope.ids?.map {
                 UserResponse(it,"")
            }
            userIdList?.let {
                val userDetailsList = getUserDetailsWithUserId(it)
                inMemoryDataSource.updateChatUsers(ArrayList(userDetailsList))
            }
            return AVResult.success(Unit)
        }
        return AVResult.success(Unit)
    }

    override suspend fun fetchSearchChatUsers(searchKey: String, searchKeyChanged: Boolean): AVResult<Unit> {
       if(inMemoryDataSource.meetingScope.type == MeetingType.CHAT
           && (inMemoryDataSource.searchListPagingToken != null || searchKeyChanged) ) {
           // A new search key restarts paging from the first page.
           if(searchKeyChanged) inMemoryDataSource.searchListPagingToken = null
           if(inMemoryDataSource.meetingScope.ids?.get(0) == null){
               return AVResult.error("chatId is empty")
           }
           inMemoryDataSource.meetingScope.ids?.get(0)?.let {chatId ->
               val result = remoteDataSource.fetchChannelParticipantData(chatId, inMemoryDataSource.searchListPagingToken, searchKey) { }
               meetingLogD(this, " fetchSearchChatUsers result ${result.data?.participantsData?.userResponns?.size}  $result")
               return if (result.status == AVResult.Status.SUCCESS) {
                   inMemoryDataSource.searchListPagingToken = result.data?.participantsData?.nextToken
                   // Unlike fetchInvitees, the current user is not filtered out of search results.
                   var userIdList = result.data?.participantsData?.userResponns
                   if(inMemoryDataSource.searchListPagingToken != null){
                       userIdList = userIdList?.h()
                   }
                   val userDetailsList = userIdList?.let {
                       CliqMeeting.meetingObserver?.getUsersDetails(it)
                   } ?: arrayListOf()
                   if(inMemoryDataSource.meetingState != GroupCallState.CONNECTED){
                       val userList = ArrayList<User>()
                       userList.addAll(inMemoryDataSource.chatUsers.value)
                       userList.addAll(userDetailsList)
                       // Drops users already present in the list
                       inMemoryDataSource.updateChatUsers(userList.toList().toSet().toList())
                       AVResult.success(Unit)
                   }else{
                       inMemoryDataSource.callId.value?.let { callId ->
                           localDataSource.updateNonParticipants(offerToRoomEntity(userDetailsList,callId,ringAllTimerJob?.isActive == true))
                           AVResult.success(Unit)
                       }?:AVResult.success(Unit)
                   }
               } else {
                   // A null message becomes the text "null".
                   AVResult.error(result.message.toString())
               }
           }
       }
       return AVResult.success(Unit)
    }

    override suspend fun flipCamera() {
        // The flip runs on the IO dispatcher, so this returns before the camera has switched.
        coroutineScope.launch(Dispatchers.IO) {
            mediaConnectionDataSource.flipCamera()
        }
    }

    override fun getActiveParticipantsList(): Flow<Int> {
        return flow {
            // The call id is read once when the flow is collected. If it is null, the flow
            // completes without emitting.
            getCallIdValue()?.let {
                emitAll(localDataSource.getActiveParticipantsCount(it))
            }
        }
    }

    override fun getAddedAsDeviceMicStatus(): Flow<Boolean>{
        return inMemoryDataSource.isDeviceMicMuted()
    }

    /**
     * Returns only the current value; use the flow variant to follow changes.
     */
    override fun getAllPartcipantsCount(): Int = inMemoryDataSource.participantsCount.value

    override fun getAllPartcipantsCountFlow(): Flow<Int> = inMemoryDataSource.participantsCount
}
