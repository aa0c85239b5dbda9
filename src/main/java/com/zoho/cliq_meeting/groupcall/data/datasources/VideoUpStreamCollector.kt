/*
 * Handles each result from the video upstream connection and logs it through the scope. Only
 * successful results are acted on. An OFFER sends the offer SDP to the remote data source,
 * CONNECTED records how long the first connection took, and RENEGOTIATE sends a new SDP. Any other
 * result is only logged. Both the offer and renegotiate paths need a current call ID and return
 * early without one.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VideoUpStreamCollector(private val scope : CoroutineScope, private val repository: MeetingRepository) : FlowCollector<AVResult<MediaCallback>> {
    override suspend fun emit(value: AVResult<MediaCallback>) {
        scope.meetingLogD("startVideoUpStreamConnection results $value")
        if(value.status == AVResult.Status.SUCCESS){
            if(value.data?.operation == Operation.OFFER){
                val callId = repository.getCallIdValue()
                if (callId == null){
                    scope.meetingLogD("sendOfferSdp results ${null}")
                    return
                }
                // The SDP, the ICE candidate's SDP and the reconnection flag must all be non-null,
                // or this throws before any request is sent. The token and session ID are passed
                // as functions rather than as values.
                val results = repository.remoteDataSource.sendOfferSdp(callId, MeetingConnectionMode.VIDEO, value.data?.sdp!!, value.data?.iceCandidate?.sdp!!, value.data?.reconnection!!, repository.inMemoryDataSource.deviceId, { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! }, { CliqMeeting.sessionId })
                scope.meetingLogD("sendOfferSdp results $results")
            }else if(value.data?.operation == Operation.CONNECTED){
                // Only the first CONNECTED sets this value, so later reconnects keep it. For
                // example, a server time of 10500 with an initiate time of 10000 stores 500.
                if(repository.inMemoryDataSource.meetingConnectionStats.upStreamVideo == null){
                    // time taken to connect, measured from the meeting's initiation
                    repository.inMemoryDataSource.meetingConnectionStats.upStreamVideo = (CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()).minus(repository.inMemoryDataSource.meetingInitiateTime)
                }
                scope.meetingLogD("startVideoUpStreamConnection CONNECTED")
            }else if(value.data?.operation == Operation.RENEGOTIATE){
                val callId = repository.getCallIdValue()
                if (callId == null){
                    scope.meetingLogD("renegotiate results ${null}")
                    return
                }
                // Unlike the offer, a renegotiation sends only the new SDP and the device ID, with
                // no ICE candidate or reconnection flag.
                val results = repository.remoteDataSource.renegotiate(callId, MeetingConnectionMode.VIDEO, value.data?.sdp!!, repository.inMemoryDataSource.deviceId, { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! }, { CliqMeeting.sessionId })
                scope.meetingLogD("renegotiate results $results")
            }
        }
    }

}
