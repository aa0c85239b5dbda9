/*
 * Collects set-answer results and passes each successful one to the remote data source as VIDEO
 * ICE candidates, with the call id, device id and the result's reconnection flag; every other
 * status is dropped without any call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.SetAnswerCallBack
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import kotlinx.coroutines.flow.FlowCollector

// Sends the local video ICE candidates to the server once the answer has been set successfully.
internal class SetRemoteIceCandidatesVideo(private val repository: MeetingRepository) :
    FlowCollector<AVResult<SetAnswerCallBack>> {
    override suspend fun emit(result: AVResult<SetAnswerCallBack>) {
        if (result.status == AVResult.Status.SUCCESS) {
            // Token and session id are passed as lambdas, so they are read only when invoked; the
            // call id cast throws if the value is null or not a String.
            repository.remoteDataSource.sendIceCandidates(
                getCheckedCallId(repository) as String,
                MeetingConnectionMode.VIDEO, result.data!!.iceCandidates, false, result.data!!.reconnection, repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! }, { CliqMeeting.sessionId })
        }
    }
}
