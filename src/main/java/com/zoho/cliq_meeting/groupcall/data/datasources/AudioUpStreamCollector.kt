/*
 * Handles results from the audio upstream WebRTC connection. Failed results are only logged. An
 * OFFER result sends its SDP and ICE candidate to the server. A CONNECTED result records setup
 * time and, for the host, sends the call invitation. The connection stats and the invitation flag
 * live in the repository's in-memory data source, so they persist from one emit to the next.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.serverTime
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AudioUpStreamCollector(
    private val scope: CoroutineScope,
    private val repository: MeetingRepository,
) : FlowCollector<AVResult<MediaCallback>> {

    override suspend fun emit(value: AVResult<MediaCallback>) {
        scope.meetingLogD("startAudioUpStreamConnection results $value")
        if (value.status == AVResult.Status.SUCCESS) {
            when {
                // Offer results must carry sdp, an ICE candidate and a reconnection value, or the
                // non-null assertions throw. The offer uses the upstream-offer token and session
                // providers, not the general ones used for the invitation.
                value.data?.operation == Operation.OFFER -> {
                    repository.remoteDataSource.sendOfferSdp(
                        repository.getCheckedCallId(),
                        MeetingConnectionMode.AUDIO,
                        value.data!!.sdp!!,
                        value.data!!.iceCandidate!!.sdp,
                        value.data!!.reconnection!!,
                        repository.inMemoryDataSource.deviceId,
                        UpStreamOfferOAuthTokenProvider,
                        UpStreamOfferSessionIdProvider
                    ).also {
                        scope.meetingLogD("sendOfferSdp results $it")
                    }
                }

                value.data?.operation == Operation.CONNECTED -> {
                    // Only the first CONNECTED result sets the upstream audio time, so later
                    // reconnects keep the original figure. Server time is used when an observer
                    // exists, otherwise the device clock; for example, initiated at 1000 and
                    // connected at 3500 gives 2500.
                    if (repository.inMemoryDataSource.meetingConnectionStats.upStreamAudio == null) {
                        repository.inMemoryDataSource.meetingConnectionStats.upStreamAudio =
                            (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()) - (repository.inMemoryDataSource.meetingInitiateTime)
                    }

                    // Checking for whether client initiated call is started or not
                    // If yes sending call Invitation to callee
                    if (!repository.inMemoryDataSource.meetingInvitationSend && repository.inMemoryDataSource.hostId == repository.userID) {

                        // The flag is set before sending and cleared again on failure, so a later
                        // CONNECTED result retries the invitation.
                        repository.inMemoryDataSource.meetingInvitationSend = true

                        val sendCallInvitationResult = repository.remoteDataSource.sendCallInvitation(
                            repository.getCheckedCallId(),
                            repository.inMemoryDataSource.deviceId,
                            OAuthTokenProvider,
                            SessionIdProvider
                        )

                        if (sendCallInvitationResult.status != AVResult.Status.SUCCESS) {
                            scope.meetingLogD("send invitationn failed")
                            repository.inMemoryDataSource.meetingInvitationSend = false
                        } else {
                            scope.meetingLogD("send invitationn success $value")
                        }
                    }
                }
            }
        }
    }
}
