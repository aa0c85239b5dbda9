/*
 * Collects set-answer results and sends each successful one to the remote data source as screen
 * share candidates, keyed by call id, the stored screen share user id and device id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.SetAnswerCallBack
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import kotlinx.coroutines.flow.FlowCollector

// Sends the screen share ICE candidates to the server once the answer has been set successfully.
internal class SetRemoteIceCandidatesScreenShare(private val repository: MeetingRepository) :
    FlowCollector<AVResult<SetAnswerCallBack>> {
    override suspend fun emit(result: AVResult<SetAnswerCallBack>) {
        if (result.status == AVResult.Status.SUCCESS) {
            // Unlike the audio and video collectors, no connection mode or reconnection flag goes
            // out here; the token and session id stay lazy lambdas, and a null or non-String call
            // id makes the cast throw.
            repository.remoteDataSource.sendScreenShareIceCandidates(
                getCheckedCallId(repository) as String,
                repository.inMemoryDataSource.screenShareUserId,
                result.data!!.iceCandidates,
                repository.inMemoryDataSource.deviceId,
                { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! }, { CliqMeeting.sessionId })
        }
    }
}
