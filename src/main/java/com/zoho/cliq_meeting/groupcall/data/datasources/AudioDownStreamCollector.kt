/*
 * Collects media callbacks for the audio down stream, one AVResult per emit. Every branch reads
 * and writes the shared repository. ANSWER and RECONNECTION turn into server calls through
 * remoteDataSource, while CONNECTED and FAILED change flags on inMemoryDataSource. The token and
 * session-id providers are passed as function objects, so their values are read when the remote
 * call uses them, not when the event arrives.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendDownStreamConnectedStatusApiCall
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.flow.FlowCollector

/**
 * Audio counterpart of [VideoDownStreamCollector]: acts only on successful down-stream audio
 * events. The answer and a reconnection request go to the server; CONNECTED and FAILED update the
 * audio connection state kept in memory.
 */
internal class AudioDownStreamCollector(
    private val repository: MeetingRepository
) : FlowCollector<AVResult<MediaCallback>> {
    override suspend fun emit(result: AVResult<MediaCallback>) {
        // Loading and error results are dropped before the when, so no branch runs for them.
        if (result.status != AVResult.Status.SUCCESS) return
        // A null data payload gives a null operation and falls into the empty else branch.
        when (result.data?.operation) {
            Operation.ANSWER -> {
                // The !! calls throw NullPointerException when a SUCCESS answer carries no sdp or
                // no ice candidate; the candidate's own sdp text is sent alongside the offer sdp.
                val sendAnswerResult = repository.remoteDataSource.sendAnswerSdp(
                    repository.getCheckedCallId(),
                    MeetingConnectionMode.AUDIO,
                    result.data!!.sdp!!,
                    result.data!!.iceCandidate!!.sdp,
                    repository.inMemoryDataSource.deviceId,
                    AudioAnswerSdpOAuthTokenProvider,
                    AudioAnswerSdpSessionIdProvider
                )
                // A failed send is neither retried nor reported here; only success is logged.
                if (sendAnswerResult.status == AVResult.Status.SUCCESS) {
                    repository.meetingLogD("audio sendAnswerSdp Call success")
                }
            }
            Operation.CONNECTED -> {
                // Only the first connect is timed, so a reconnect keeps the original set-up time.
                if (repository.inMemoryDataSource.meetingConnectionStats.downStreamAudio == null) {
                    // Time from meeting start to this connect, preferring server time over the
                    // device clock. For example, a start at 1000000 and a server time of 1004500
                    // store 4500.
                    repository.inMemoryDataSource.meetingConnectionStats.downStreamAudio =
                        (CliqMeeting.meetingObserver?.getServerTime()
                            ?: System.currentTimeMillis()) - repository.inMemoryDataSource.meetingInitiateTime
                }
                // The connected flag is set and the reconnection flag cleared together, undoing
                // what FAILED set.
                repository.inMemoryDataSource.updateAudioDownStreamConnectedState(true)
                repository.inMemoryDataSource.updateAudioReconnectionState(false)
                // The server is told of the connect on every CONNECTED event, including
                // reconnects, unlike the one-time timing above.
                repository.remoteDataSource.sendDownStreamConnectedStatusApiCall(
                    repository.getCheckedCallId(),
                    AudioDownStreamConnectedOAuthTokenProvider,
                    AudioDownStreamConnectedSessionIdProvider,
                    repository.inMemoryDataSource.deviceId,
                    false
                )
            }
            Operation.RECONNECTION -> {
                // Asks the server to renegotiate the audio connection for this device.
                val reconnectionResult = repository.remoteDataSource.sendReconnection(
                    repository.getCheckedCallId(),
                    MeetingConnectionMode.AUDIO,
                    repository.inMemoryDataSource.deviceId,
                    AudioDownStreamReconnectionOAuthTokenProvider,
                    AudioDownStreamReconnectionSessionIdProvider
                )
                // As with the answer, only a successful result has any effect, and that is a log
                // line.
                if (reconnectionResult.status == AVResult.Status.SUCCESS) {
                    repository.meetingLogD("audio sendReconnection Call success")
                }
            }
            // The flag stays set until the next CONNECTED event clears it.
            Operation.FAILED -> repository.inMemoryDataSource.updateAudioReconnectionState(true)
            else -> {}
        }
    }
}
