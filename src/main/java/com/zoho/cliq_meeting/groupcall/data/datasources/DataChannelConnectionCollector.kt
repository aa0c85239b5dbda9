/*
 * Consumes the results of the data-channel connection flow and dispatches each successful
 * MediaCallback by its operation onto the repository. Offers are sent through the remote data
 * source, video and audio messages update stage users and speakers in the local data source, and
 * recording and connection events update the in-memory data source. Grid details are processed on
 * the IO dispatcher. Non-success results are only logged. Per-user speaking timers in
 * repository.speakingTimers are shared state: each audio message cancels a user's running timer
 * and starts a new one, so resetSpeakingAfterDelay acts only after that user's latest message.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.serverTime
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.av_core.webrtcconnection.Operation
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.domain.entities.RecordingInformation
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DataChannelConnectionCollector internal constructor(
    private val repository: MeetingRepository
) : FlowCollector<AVResult<MediaCallback>> {
    /**
     * A bare return inside any branch ends emit for this value and skips the rest of that branch.
     */
    override suspend fun emit(value: AVResult<MediaCallback>) {
        repository.meetingLogD( "startDataChannelConnection results $value")
        if (value.status == AVResult.Status.SUCCESS) {
            // A null data value matches the else branch, so nothing happens.
            when (value.data?.operation) {
                Operation.OFFER -> {
                    // The !! on sdp, the ICE candidate sdp and reconnection throws when any of
                    // them is missing, so no partial offer is sent.
                    repository.remoteDataSource.sendOfferSdp(
                        repository.getCheckedCallId(),
                        MeetingConnectionMode.DATACHANNEL,
                        value.data?.sdp!!,
                        value.data?.iceCandidate?.sdp!!,
                        value.data?.reconnection!!,
                        repository.inMemoryDataSource.deviceId,
                        OAuthTokenProvider,
                        SessionIdProvider
                    )
                }
                Operation.VIDEO_MESSAGE -> {
                   value.data!!.let { data ->
                       data.userIds?.let { userIds->
                           val streamIds = data.streamIds ?: return
                           val callId = repository.getCallIdValue() ?: return
                           // The user-to-stream map is replaced as a whole. If two streams map to
                           // one user, associate keeps the last: {s1→u1, s2→u1} becomes {u1→s2}. A
                           // null streamIdUserMap sets it to null.
                           repository.meetingLogD("updateStageUsers streeam id")
                           // Invert the stream-to-user map into a user-to-stream map
                           repository.inMemoryDataSource.userStreamIdMapping =
                               data.streamIdUserMap?.entries?.associate { (streamId, userId) -> userId to streamId }
                           repository.localDataSource.updateStageUsers(
                               repository.userID,
                               callId,
                               userIds,
                               streamIds)
                       }
                   }

                }
                Operation.AUDIO_MESSAGE -> {
                    value.data!!.userIds?.let { userIds ->
                        val callId = repository.getCallIdValue() ?: return
                        userIds.toString()
                        // Each listed user gets a new timer, even if that user had none before.
                        for (userId in userIds) {
                            // Restart the speaking timer of each active speaker
                            val job = repository.speakingTimers[userId]
                            // Only a still-active job is cancelled. A finished job is simply
                            // overwritten below.
                            if (job != null && job.isActive) {
                                job.cancel()
                                repository.speakingTimers[userId] = null
                            }
                            // The timer runs on IO in the repository scope, so emit does not wait
                            // for the delay.
                            val speakingJob = repository.coroutineScope.launch(Dispatchers.IO) {
                                resetSpeakingAfterDelay(userId, repository, callId)
                            }
                            repository.speakingTimers[userId] = speakingJob
                        }
                        // The whole list of current speakers is written once, after all timers are
                        // restarted.
                        repository.localDataSource.updateSpeakers(callId, userIds)
                    }

                }
                Operation.RECORDING -> {
                    value.data!!.let {
                        // The recording flag and index are stored for every participant, including
                        // the recorder.
                        repository.inMemoryDataSource.updateRecordingState(it.isRecording, it.recordingIndex)
                        // The user who started the recording gets no alert and no recorder name.
                        if (it.recordingUserId == repository.userID) return
                        repository.inMemoryDataSource.updateRecordingAlertBox(it.isRecording)
                        val chatId = repository.getCallIdValue() ?: return
                        // Falls back to "Host" when recordingUserId is null or the name lookup
                        // returns null.
                        val recorderName =it.recordingUserId?.let { recordingUserId -> repository.localDataSource.getUserName(recordingUserId, chatId) }?: "Host"
                        repository.inMemoryDataSource.updateRecordingState(RecordingInformation(it.isRecording, recorderName))
                    }
                }
                Operation.FAILED -> {
                    // Sets the reconnection flag. A later CONNECTED with reconnection set clears
                    // it.
                    repository.inMemoryDataSource.updateDataChannelReconnectionState(true)
                }
                Operation.CONNECTED -> {
                    // Connection latency is recorded only once, for the first connect. It uses
                    // server time when available, else the device clock, minus the initiate time:
                    // 5000 − 2000 gives 3000.
                    if (repository.inMemoryDataSource.meetingConnectionStats.dataChannel == null){
                        repository.inMemoryDataSource.meetingConnectionStats.dataChannel = (CliqMeeting.meetingObserver?.serverTime?: System.currentTimeMillis()) - repository.inMemoryDataSource.meetingInitiateTime
                    }
                    if (value.data?.reconnection == true)  {
                        // After a reconnect, the current grid page is requested again before the
                        // reconnection flag is cleared.
                        repository.navigateThroughGridPage(repository.inMemoryDataSource.currentGridPageNumber.value.toInt())
                        repository.inMemoryDataSource.updateDataChannelReconnectionState(false)
                    }
                }
                Operation.GRID_DETAILS -> {
                    // Runs asynchronously, so emit returns before the grid pages are updated.
                    repository.coroutineScope.launch(Dispatchers.IO) {
                        updateGridPages(repository, value)
                    }
                }

                else -> {}
            }
        }
    }
}
