/*
 * Reacts to video down-stream media events by signalling the server and updating connection state
 * in the repository's in-memory data source. Only SUCCESS results are handled. ANSWER sends the
 * answer SDP, CONNECTED records first-connect time and clears the reconnecting flag, RECONNECTION
 * asks the server to reconnect, and FAILED sets that flag. Other results are ignored.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.serverTime
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDownStreamCollector(
    private val repository: MeetingRepository
) : FlowCollector<AVResult<MediaCallback>> {
    /**
     * The branches are exclusive, so one result triggers at most one action.
     */
    override suspend fun emit(result: AVResult<MediaCallback>) {
        if (result.status == AVResult.Status.SUCCESS && result.data?.operation == Operation.ANSWER) {
            // The !! calls make emit throw on an ANSWER lacking SDP or ICE candidate. Token and
            // session id go as lambdas, so they are read only when invoked.
            val sendAnswerResult = repository.remoteDataSource.sendAnswerSdp(
                repository.getCheckedCallId(),
                MeetingConnectionMode.VIDEO,
                result.data!!.sdp!!,
                result.data!!.iceCandidate!!.sdp,
                repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                { CliqMeeting.sessionId }
            )
            // A failed send is neither retried nor surfaced here; only success is logged.
            if (sendAnswerResult.status == AVResult.Status.SUCCESS) {
                repository.meetingLogD("sendAnswerSdp Call success")
            }
        } else if (result.status == AVResult.Status.SUCCESS && result.data?.operation == Operation.CONNECTED) {
            // Record how long the down-stream video took to connect, only the first time
            if (repository.inMemoryDataSource.meetingConnectionStats.downStreamVideo == null) repository.inMemoryDataSource.meetingConnectionStats.downStreamVideo =
                (CliqMeeting.meetingObserver?.serverTime
                    ?: System.currentTimeMillis()) - repository.inMemoryDataSource.meetingInitiateTime
            // This runs on every CONNECTED, unlike the one-time timing above, which is, e.g.,
            // server time 12,000 minus initiate time 10,000 = 2,000 ms, using the device clock if
            // server time is null.
            repository.inMemoryDataSource.updateVideoReconnectionState(false)
        } else if (result.status == AVResult.Status.SUCCESS && result.data?.operation == Operation.RECONNECTION) {
            // Asks the server to reconnect video for this call and device; no SDP is sent.
            val reconnectionResult = repository.remoteDataSource.sendReconnection(
                repository.getCheckedCallId(),
                MeetingConnectionMode.VIDEO,
                repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                { CliqMeeting.sessionId }
            )
            if (reconnectionResult.status == AVResult.Status.SUCCESS) {
                repository.meetingLogD("sendReconnection Call success")
            }
        } else if (result.status == AVResult.Status.SUCCESS && result.data?.operation == Operation.FAILED) {
            // The reconnecting flag stays set until a later CONNECTED clears it.
            repository.inMemoryDataSource.updateVideoReconnectionState(true)
        }
    }
}
