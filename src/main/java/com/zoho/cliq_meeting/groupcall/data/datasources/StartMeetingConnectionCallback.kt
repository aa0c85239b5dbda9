package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WMSConnectionCallback
import com.zoho.chat.zohocalls.getMeetingConfigurationValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch

/**
 * An implementation of [WMSConnectionCallback]
 * This class is used to listen for the WebSocket connection status
 * to start the meeting once the connection is available, if the start
 * is still waiting for the WMS connection.
 *
 * The result of the start meeting request is sent to the producer scope.
 *
 * @param context The context of the coroutine whose job this service is tied to.
 * @param producerScope This will be used to send the responses(successful/failure)
 * back to the channel.
 * @param repository The repository data used in the meeting.
 * @param isAudioMuted The current status of the mic of the meeting participants.
 * @param isVideoMuted The current status of the video of the meeting participants.
 * */
class StartMeetingConnectionCallback(
    private val context: CoroutineContext,
    private val producerScope: ProducerScope<AVResult<Unit>>,
    private val repository: MeetingRepository,
    private val isAudioMuted: Boolean,
    private val isVideoMuted: Boolean
) : WMSConnectionCallback {
    /**
     * Open, before-connect and disconnect events leave the flag set, so a pending start keeps
     * waiting for a later connect.
     */
    override fun onOpen() {

    }

    /**
     * Starts the pending meeting on the first connect. This and the other two triggers share one
     * flag.
     */
    override fun onConnect() {
        this.meetingLogD("startMeeting isWebSocketConnected onConnect startMeetingWaitForWMSConnection ${CliqMeeting.startMeetingWaitForWMSConnection}")
        if(CliqMeeting.startMeetingWaitForWMSConnection){
            // Clearing the flag before launching makes a later onConnect, onReconnect or
            // onNetworkUp skip, so only one start request goes out per wait.
            CliqMeeting.startMeetingWaitForWMSConnection = false
            // Launching with context gives the work that context's job and dispatcher, so
            // cancelling the caller's job also cancels the start.
            CliqMeeting.coroutineScope.launch(context) {
                startGroupCallOnConnect(producerScope, repository, isAudioMuted, isVideoMuted)
            }
        }
    }

    override fun onBeforeConnect() {
        
    }

    override fun onDisConnect() {
        
    }

    /**
     * This trigger sends the start request inline rather than through a helper.
     */
    override fun onReconnect() {
        if(CliqMeeting.startMeetingWaitForWMSConnection){
            CliqMeeting.startMeetingWaitForWMSConnection = false
            CliqMeeting.coroutineScope.launch(context) {
                // The title is cut to at most 30 characters: a 45-character title sends its first
                // 30, and a 12-character one is sent whole. meetingScope.ids must be non-null. The
                // token and session id are passed as lambdas and read only when the request
                // invokes them.
                val response = repository.remoteDataSource.startGroupCall(
                    (repository.inMemoryDataSource.meetingTitle.value as String).substring(0, if((repository.inMemoryDataSource.meetingTitle.value as String).length < 30) { (repository.inMemoryDataSource.meetingTitle.value as String).length } else { 30 }),
                    repository.inMemoryDataSource.groupCallType,
                    repository.getMeetingConfigurationValue() as MeetingConfiguration,
                    isAudioMuted, isVideoMuted,
                    repository.inMemoryDataSource.recordingIndex.value as Long,
                    repository.inMemoryDataSource.selectedSpeakersList.value as ArrayList<String>,
                    repository.inMemoryDataSource.selectedCohostList.value as ArrayList<String>,
                    CallScope(type = if (repository.inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL, ids = repository.inMemoryDataSource.meetingScope.ids!!),
                    repository.inMemoryDataSource.deviceId,
                    repository.inMemoryDataSource.meetingEventsDetails.value?.scheduledHostId,
                    repository.inMemoryDataSource.meetingEventsDetails.value?.conferenceSkey,
                    repository.inMemoryDataSource.meetingEventsDetails.value?.eventId,
                    repository.inMemoryDataSource.meetingEventsDetails.value?.calendarUid,
                    repository.inMemoryDataSource.gridLayoutSize, repository.inMemoryDataSource.isHdVideoQuality,
                    { CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!! },
                    { CliqMeeting.sessionId }
                )
                // Blocks until the channel accepts the result. If the channel is already closed,
                // the result is dropped.
                producerScope.trySendBlocking(response)
            }
        }
    }

    override fun onNetworkUp() {
        if(CliqMeeting.startMeetingWaitForWMSConnection){
            CliqMeeting.startMeetingWaitForWMSConnection = false
            CliqMeeting.coroutineScope.launch(context) {
                startGroupCallOnNetworkUp(producerScope, repository, isAudioMuted, isVideoMuted)
            }
        }
    }

}
