/*
 * Reacts to each successful WebRTC media event on one sharer's screen-share download connection
 * and branches on its operation. An answer sends its SDP and the ICE candidate's sdp to the remote
 * data source. The first connection records the connect delay, and every connection adds the
 * sharer as a participant. A reconnection sends a reconnect request, and remote video updates the
 * stream id on a background coroutine. Non-success results and other operations are dropped.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each instance serves one sharer, whose id is used for the answer, the participant insert and the
 * stream id update.
 */
internal class ScreenShareDownStreamCollector (
    private val repository: MeetingRepository,
    private val screenShareUserId : String
) : FlowCollector<AVResult<MediaCallback>> {

    /**
     * The flow waits for emit to return before it delivers the next event, so the awaited answer
     * and reconnect network calls delay later events.
     */
    override suspend fun emit(value: AVResult<MediaCallback>) {
        // Only successful results are handled
        if (value.status != AVResult.Status.SUCCESS) return
        if (value.data?.operation == Operation.ANSWER) {
            repository.meetingLogD(" startScreenShareDownstreamConnection sendAnswerSdp ")

            // The token and session id are passed as lambdas, so they are read only when the data
            // source calls them, not when the event arrives.
            val sendAnswerResult = repository.remoteDataSource.sendScreenShareAnswerSdp(
                repository.getCheckedCallId(),
                screenShareUserId,
                value.data!!.sdp!!,
                value.data!!.iceCandidate!!.sdp,
                repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!! },
                { CliqMeeting.getSessionId() }
            )
            if(sendAnswerResult.status == AVResult.Status.SUCCESS){
                repository.meetingLogD(" startScreenShareDownstreamConnection sendAnswerSdp Call success")
            }
        }
        else if (value.data?.operation == Operation.CONNECTED) {
            // The null check keeps the first connect delay, so later reconnects do not overwrite
            // it. For example, with an initiate time of 1000 and a server time of 4500, the value
            // stored is 3500. The device clock is used when there is no observer or server time.
            if (repository.inMemoryDataSource.meetingConnectionStats.downStreamScreen == null) {
                repository.inMemoryDataSource.meetingConnectionStats.downStreamScreen =
                    (CliqMeeting.meetingObserver?.getServerTime()
                        ?: System.currentTimeMillis()) - repository.inMemoryDataSource.meetingInitiateTime
            }
            repository.meetingLogD("startScreenShareDownstreamConnection CONNECTED")
            repository.insertScreenShareParticipant(screenShareUserId)
        }
        else if (value.data?.operation == Operation.RECONNECTION) {
            val sendReconnectResult = repository.remoteDataSource.sendScreenShareReconnection(
                repository.getCheckedCallId(),
                repository.inMemoryDataSource.screenShareUserId,
                repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.getOAuthTokenForHeader()!! },
                { CliqMeeting.getSessionId() }
            )
            if(sendReconnectResult.status == AVResult.Status.SUCCESS){
                repository.meetingLogD("startScreenShareDownStreamConnection sendReconnection Call success")
            }
        }
        else if (value.data?.operation == Operation.FAILED) {
            repository.meetingLogD("startScreenShareDownStreamConnection FAILED ")
        }
        else if(value.data?.operation == Operation.REMOTE_VIDEO){
            // Launching on IO lets emit return at once instead of waiting for the stream id
            // update.
            repository.coroutineScope.launch(Dispatchers.IO) {
                updateScreenShareStreamId(value, repository, screenShareUserId)
            }
        }
    }
}
