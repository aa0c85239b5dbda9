package com.zoho.cliq_meeting.groupcall.data.datasources

import android.content.Intent
import android.os.Build
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.getMeetingConfigurationValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import com.bumptech.glide.disklrucache.a_2
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate

/**
 * Starts and manages a group meeting. Call state lives in inMemoryDataSource, server calls go
 * through remoteDataSource, and peer media goes through mediaConnectionDataSource.
 */
class MeetingRepository:BaseMeetingRepository
{
    // All lateinit fields must be assigned before any method runs. Reading one earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var userID :String
    private lateinit var remoteDataSource: MeetingAPIDataSource
    lateinit var inMemoryDataSource: MeetingInMemoryDataSource
    private lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource

    override suspend fun startMeeting(isAudioMuted: Boolean,isVideoMuted: Boolean):Flow<AVResult<Unit>> {
        // The caller's context is captured so a start that is put off until the WMS connection is
        // up relaunches in that same context.
        val context = coroutineContext
        return callbackFlow {
            // Server time is preferred so timestamps line up with other participants. The device
            // clock is the fallback.
            inMemoryDataSource.meetingInitiateTime=CliqMeeting.meetingObserver?.serverTime?:System.currentTimeMillis()
            inMemoryDataSource.setMeetingState(GroupCallState.CONNECTING)
            // If recording was already flagged, its start is restamped to the moment the meeting
            // begins connecting.
            if(inMemoryDataSource.recording.value)inMemoryDataSource.updateRecordingState(true,CliqMeeting.meetingObserver?.serverTime?:System.currentTimeMillis())
            startMeetingForeGroundService(true)

            if(!CliqMeeting.isWebSocketConnected()) {
                meetingLogD(this,"startMeeting isWebSocketConnected false")
                CliqMeeting.startMeetingWaitForWMSConnection = true
                // The call is started once the WMS connection is available
                if(CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled==true)
                    // Runs only when the library's WMS is enabled. The callback reruns
                    // startMeeting and forwards each of its results into this flow. Otherwise
                    // nothing is emitted until the collector cancels.
                    WebSocketConnectionHandler.wmsConnectionCallback = {
                        CoroutineScope(context).launch {
                            startMeeting(isAudioMuted, isVideoMuted).collect { this@callbackFlow.trySendBlocking(it) }
                        }
                    }
            }
            else {
                meetingLogD(this,"startMeeting isWebSocketConnected true")
                CliqMeeting.startMeetingWaitForWMSConnection = false

                // The title is cut to at most 30 characters, so a 45-character title sends its
                // first 30. The meeting scope ids must be non-null here, or the call throws.
                val result = remoteDataSource.startGroupCall(
                    inMemoryDataSource.meetingTitle.value.substring(
                        0,
                        if (inMemoryDataSource.meetingTitle.value.length < 30) inMemoryDataSource.meetingTitle.value.length else 30
                    ), inMemoryDataSource.groupCallType, getMeetingConfigurationValue() as MeetingConfiguration, isAudioMuted, isVideoMuted,inMemoryDataSource.recordingIndex.value,inMemoryDataSource.selectedSpeakersList.value, inMemoryDataSource.selectedCohostList.value, CallScope(
                        if (inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL,
                        inMemoryDataSource.meetingScope.ids!!), inMemoryDataSource.deviceId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.scheduledHostId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.conferenceSkey, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.eventId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.calendarUid, inMemoryDataSource.gridLayoutSize,inMemoryDataSource.isHdVideoQuality,{},{}
                )

                trySendBlocking(result)
            }
            // This keeps the flow open for the deferred WMS start. It returns only when the
            // collector cancels.
            awaitClose()
        }
    }

    override fun startMeetingForeGroundService(isHost:Boolean) {
        CliqMeeting .context.run {
            val intent = Intent(this, MeetingService::class.java)
            intent.putExtra("action", "CREATESERVICE")
            intent.putExtra("userId", CliqMeeting.userId)
            intent.putExtra("isHost",isHost)
            intent.putExtra("meetingTitle",inMemoryDataSource.meetingTitle.value)
            // API 26 and above goes through a_2.j. Older versions start the service directly.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) a_2.j(
                CliqMeeting .context,intent)
            else CliqMeeting .context.startService(intent)
            CliqMeeting.updateOngoingMeeting(true)
        }
    }

    override suspend fun startRecording(): AVResult<Unit> {
        // A null callId means there is no active meeting. The method then returns an error without
        // any network call.
        val callId = inMemoryDataSource.callId.value
        return when{
            callId != null -> {
                val startRecordingResponse = remoteDataSource.startRecording(callId,inMemoryDataSource.deviceId,{},{})
                if(startRecordingResponse.status==AVResult.Status.SUCCESS){

                    // A missing recording index is stored as 0. The data channel then broadcasts
                    // whatever index is stored.
                    inMemoryDataSource.updateRecordingState(true,startRecordingResponse.data?.recordingData?.index ?: 0L)
                    mediaConnectionDataSource.sendRecordingToDataChannel(callId,userID,CliqMeeting.userName,true,inMemoryDataSource.recordingIndex.value)
                    AVResult.success(Unit)
                }
                else AVResult.error(startRecordingResponse.message.toString())

            }
            else -> AVResult.error("Meeting is not Available")


        }
    }

    // Null scope ids become an empty list here, unlike in startMeeting.
    override suspend fun startScheduledMeeting(isVideoMuted: Boolean,isAudioMuted: Boolean,conferenceSkey:String) {
        remoteDataSource.startScheduledGroupCall(
            inMemoryDataSource.meetingTitle.value.substring(
                0,
                if (inMemoryDataSource.meetingTitle.value.length < 30) inMemoryDataSource.meetingTitle.value.length else 30
            ),
            inMemoryDataSource.groupCallType,
            isAudioMuted,
            isVideoMuted,
            CallScope(
                if (inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL,
                inMemoryDataSource.meetingScope.ids ?: listOf()
            )
            , inMemoryDataSource.deviceId,
            conferenceSkey,
            inMemoryDataSource.gridLayoutSize,
            inMemoryDataSource.isHdVideoQuality,
            {},
            {}
        )
    }

    override suspend fun startScreenShareDownStreamConnection(
        screenShareUserId: String,
        offerSdp: String,
        iceCandidates: List<IceCandidate>
    ) {
        // This suspends until the downstream connection flow completes, logging each emitted
        // state.
        mediaConnectionDataSource.startScreenShareDownstreamConnection(offerSdp,iceCandidates,{}).collect {
            meetingLogD(this@MeetingRepository, "startScreenShareDownStreamConnection $screenShareUserId $it")
        }
    }

    override suspend fun startStreaming(): AVResult<StreamingDetails> {
        val callId = inMemoryDataSource.callId.value
        return when{
            callId != null -> {
                val startStreamingResponse = remoteDataSource.startStreaming(callId,inMemoryDataSource.deviceId,{},{})
                if(startStreamingResponse.status== AVResult.Status.SUCCESS){
                    // The stream link is the base URL plus "/huddlestream/" plus the response
                    // data, so data "abc" gives "<base>/huddlestream/abc".
                    val streamingDetails=com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails(
                        StreamingState.STARTED,"${CliqMeeting.baseUrl}/huddlestream/${startStreamingResponse.data}", startStreamingResponse.data.toString()
                    )
                    inMemoryDataSource.updateStreamingDetail(streamingDetails)
                    AVResult.success(streamingDetails)
                }
                else {
                    // On failure the stored state is reset to IDLE with an empty link and key, so
                    // the UI never keeps a stale stream.
                    inMemoryDataSource.updateStreamingDetail(com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails(
                        StreamingState.IDLE, "", ""
                    ))
                    AVResult.error(startStreamingResponse.message.toString())
                }

            }
            else -> AVResult.error("Meeting is not Available")

        }
    }

}
