package com.zoho.cliq_meeting.groupcall.data.datasources

import android.content.Context
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class MeetingRepository(
    val coroutineScope: CoroutineScope,
    private val remoteDataSource: MeetingAPIDataSource,
    val inMemoryDataSource: MeetingInMemoryDataSource,
    private val mediaConnectionDataSource: MeetingMediaConnectionDataSource
) : BaseMeetingRepository {


    override suspend fun requestToJoinCall(): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            val deviceId = inMemoryDataSource.deviceId
            return remoteDataSource.requestToJoin(
                callId,
                deviceId,
                ::requestToJoinSuccessHandler,
                ::requestToJoinFailureHandler
            )
        }
        return AVResult.error("Meeting is not Available")

    }

    override suspend fun removeCoHost(userId: String): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.removeCoHost(
                callId, userId, inMemoryDataSource.deviceId,
                ::removeCoHostSuccessHandler, ::removeCoHostFailureHandler
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    override suspend fun rejectRequest(
        requestType: ParticipantRequestType,
        rejectUserId: String
    ): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value

        if (callId != null) {
            // Speaker requests use their own deny call. Every other type goes through the generic
            // reject call with its name as a string.
            return if (requestType == ParticipantRequestType.SPEAKER) {
                remoteDataSource.denySpeakerRequest(
                    callId,
                    rejectUserId,
                    inMemoryDataSource.deviceId,
                    ::denySpeakerSuccessHandler,
                    ::denySpeakerFailureHandler
                )
            } else {
                remoteDataSource.rejectRequest(
                    callId,
                    requestType.name.lowercase(Locale.ENGLISH),
                    rejectUserId,
                    inMemoryDataSource.deviceId,
                    ::rejectSuccessHandler,
                    ::rejectFailureHandler
                )
            }
        }
        return AVResult.error("CallId is Empty or Null")


    }

    override suspend fun raiseSpeakerRequest(): AVResult<Unit> {
        // The inner return leaves the function directly. The elvis branch is reached only when
        // there is no call id.
        return inMemoryDataSource.callId.value?.let { callId ->
            val deviceId = inMemoryDataSource.deviceId
            return remoteDataSource.sendRaiseSpeakerRequest(
                callId,
                deviceId,
                ::raiseSpeakerSuccessHandler,
                ::raiseSpeakerFailureHandler
            ).also {
                // The follow-up runs only on SUCCESS. It is launched in the scope, so the caller
                // gets the result without waiting for it.
                if (it.status == AVResult.Status.SUCCESS) {
                    coroutineScope.launch(Dispatchers.IO) {
                        onRaiseSpeakerRequestSucceeded()
                    }
                }
            }
        } ?: AVResult.error("Meeting is not Available")
    }

    override suspend fun removeAudioTrack() {
        mediaConnectionDataSource.removeAudioTrack()
    }

    override suspend fun removeVideoTrack() {
        mediaConnectionDataSource.disposeVideoTrack()
    }

    override suspend fun resetGesture(gestureType: String): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value

        if (callId != null) {
            return remoteDataSource.resetGesture(
                callId,
                gestureType,
                inMemoryDataSource.deviceId,
                ::resetGestureSuccessHandler,
                ::resetGestureFailureHandler
            )
        }
        return AVResult.error("CallId is Empty or Null")
    }

    override fun onWMSMessage(opr: String, message: String, fromPushNotification: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            processWMSMessage(opr, message)
        }
    }

    override fun registerWebSocketMessageCallbackHandler() {
        // WebSocket callbacks run on the socket handler's own dispatcher, not on IO.
        coroutineScope.launch(WebSocketConnectionHandler.wmsCoroutineDispatcher) {
            handleWebSocketMessageCallbacks()
        }
    }


    override fun observeTriggeredToast(): Flow<String> {
        return inMemoryDataSource.triggeredToast
    }

    override fun navigateThroughGridPage(pageNo: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            // The page number is stored before anything else. The grid state update below runs
            // even when no call id or media server address is known.
            inMemoryDataSource.updateCurrentGridPageNumber(pageNo)
            val callId = getCallId()
            if (callId != null) {
                val mediaServerIp = inMemoryDataSource.mediaServerIp
                // The media server is told about the page change only when both the call id and
                // its address are present.
                if (mediaServerIp != null)
                    mediaConnectionDataSource.navigateThroughGridPage(
                        callId,
                        userID,
                        pageNo,
                        mediaServerIp
                    )
            }
            updateGridPlayersStateFlow(pageNo)
        }
    }

    override fun openUserProfile(context: Context, userId: String, userName: String) {
        CliqMeeting.meetingObserver?.openUserProfile(context, userId, userName)
    }

    override fun removeSelectedCohostList(selectedCohost: String) {
        coroutineScope.launch(Dispatchers.IO) {
            // Requires the current value to be an ArrayList, or the cast throws. Only the first
            // matching entry is removed, and an absent id leaves the list unchanged.
            val selectedCohostList = inMemoryDataSource.selectedCohostList.value as ArrayList
            selectedCohostList.remove(selectedCohost)
            inMemoryDataSource.updateSelectedCohostList(selectedCohostList)
        }

    }

    override fun removeSelectedSpeakersList(selectedSpeakers: String) {
        coroutineScope.launch(Dispatchers.IO) {
            // Same rule as the cohost list: the value must be an ArrayList, and only the first
            // match is removed.
            val selectedSpeakerList = inMemoryDataSource.selectedSpeakersList.value as ArrayList
            selectedSpeakerList.remove(selectedSpeakers)
            inMemoryDataSource.updateSelectedSpeakerList(selectedSpeakerList)
        }

    }

    override fun restoreVideoStateInForeGround() {
        coroutineScope.launch(Dispatchers.IO) {
            // The camera goes back to the state saved before pausing. With nothing saved, the
            // camera is left alone, but the pause flag is still cleared.
            inMemoryDataSource.videoPausedState?.let {
                updateCameraStatus(it.previousCameraState)
            }
            updateVideoPauseStatus(false)
        }
    }

    override fun pauseVideoStateInBackGround() {
        coroutineScope.launch(Dispatchers.IO) {
            // The pause flag is set before the camera is turned off.
            updateVideoPauseStatus(true)
            updateCameraStatus(status = false)
        }

    }

    override fun recordingInitiateAccessStateFlow(): Flow<RecordingInitiateAccess> {
        return inMemoryDataSource.recordingAccessState
    }

    /**
     * Returns a one-time snapshot. Use the flow above to follow changes.
     */
    override fun recordingInitiateAccessState(): RecordingInitiateAccess {
        return inMemoryDataSource.recordingAccessState.value
    }
}
