package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.AVStatusMode
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingLayout
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate

/**
 * Repository for one meeting that delegates to in-memory, remote API and media-connection data
 * sources. The lateinit fields must be assigned before any method runs, or access throws
 * UninitializedPropertyAccessException.
 */
class MeetingRepository private constructor() : BaseMeetingRepository {

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var remoteDataSource: MeetingAPIDataSource
    private lateinit var userID: String

    lateinit var inMemoryDataSource: MeetingInMemoryDataSource

    lateinit var mediaConnectionDataSource: MeetingMediaConnectionDataSource
        private set

    /**
     * Suspends until the downstream result flow completes. Results are only logged, not returned.
     */
    override suspend fun startVideoDownStreamConnection(videoStreamIds: List<String>, offerSdp: String, iceCandidates: List<IceCandidate>) {
        mediaConnectionDataSource.startVideoDownstreamConnection(offerSdp, iceCandidates, videoStreamIds) { }
            .collect { result ->
                meetingLogD(this, "startVideoDownStreamConnection results $result")
            }
    }

    override fun startVideoRenegotiate() {
        mediaConnectionDataSource.renegotiateVideoUpstreamConnection()
    }

    override suspend fun startVideoUpStreamConnection() {
        meetingLogD(this, "startVideoUpStreamConnection results")
        // Launched on the repository scope, so this returns before the upstream connection is set
        // up. Callers cannot rely on it being ready afterwards.
        coroutineScope.launch(Dispatchers.IO) {
            mediaConnectionDataSource.startVideoUpstreamConnection { }.collect { result ->
                meetingLogD(this@MeetingRepository, "startVideoUpStreamConnection result $result")
            }
        }
    }


    override suspend fun stopRecording(): AVResult<Unit> {
        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        // A recording index of 0 counts as "no active recording", so no remote call is made.
        if (inMemoryDataSource.recordingIndex.value == 0L) {
            return AVResult.error("recording index is empty or null")
        }

        val result = remoteDataSource.stopRecording(callID, inMemoryDataSource.recordingIndex.value, inMemoryDataSource.deviceId, { }, { })
        if (result.status == AVResult.Status.SUCCESS) {
            // On success the state is reset to not recording with index 0, so a repeated stop
            // returns the index error above.
            inMemoryDataSource.updateRecordingState(false, 0L)
            mediaConnectionDataSource.sendRecordingToDataChannel(callID, userID, CliqMeeting.userName, false, inMemoryDataSource.recordingIndex.value)
            return AVResult.success(Unit)
        }
        return AVResult.error(result.message.toString())
    }

    override suspend fun stopStreaming(): AVResult<Unit> {
        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        val result = remoteDataSource.stopStreaming(callID, inMemoryDataSource.deviceId, { }, { })
        if (result.status == AVResult.Status.SUCCESS) {
            // Local streaming state changes only after the server confirms. A failed result is
            // returned unchanged.
            inMemoryDataSource.updateStreamingDetail(StreamingDetails(StreamingState.STOPPED, "",""))
        }
        return result
    }

    override suspend fun switchMeetingLayout(): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        // Toggles the layout. ACTIVESPEAKER becomes GRID, and any other layout becomes
        // ACTIVESPEAKER.
        val switchLayout = if(inMemoryDataSource.meetingLayout.value == MeetingLayout.ACTIVESPEAKER) MeetingLayout.GRID else MeetingLayout.ACTIVESPEAKER
        val result = remoteDataSource.switchLayout(callId, { }, { }, switchLayout, inMemoryDataSource.deviceId)
        if (result.status == AVResult.Status.SUCCESS) {
            // The local layout is updated only on success, so it stays in step with the server.
            inMemoryDataSource.udpateMeetingLayout(switchLayout)
        }
        return result

    }

     override suspend fun unMuteButtonState() = inMemoryDataSource.muteAllButtonClicked

     override suspend fun unMuteRestrictButtonState() = inMemoryDataSource.unMuteRestrictedButtonClicked


    override fun updateBluetoothDevice(isConnected: Boolean, deviceName: String) {
        if (isConnected) {
            inMemoryDataSource.connectedBluetoothDevice.value = deviceName
        } else {
            // A disconnected device is stored as an empty string, not null.
            inMemoryDataSource.connectedBluetoothDevice.value  = ""
        }
    }

    override fun updateCallId(callId: String) {
        meetingLogD(this, "updating the callId $callId")
        inMemoryDataSource.updatecallId(callId = callId)
    }

    override suspend fun updateCameraStatus(status: Boolean): AVResult<Unit> {

        // Outside a connected meeting the camera state is only applied locally
        if (inMemoryDataSource.meetingState != GroupCallState.CONNECTED) {
            if (status && !mediaConnectionDataSource.isVideoUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED ) {
                val captureSpec = CliqMeeting.videoCaptureSpec
                createCameraVideoTrack(captureSpec)
                startVideoUpStreamConnection()
            }
            mediaConnectionDataSource.updateCameraStatus(status)
            // Runs asynchronously, so the in-memory camera state can briefly lag the media state
            // set above.
            coroutineScope.launch(Dispatchers.IO) {
                inMemoryDataSource.updateCameraStatus(status)
            }
            return AVResult.success(Unit)
        }

        // In a connected meeting with no call id, nothing is applied, not even locally.
        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        if (status && !mediaConnectionDataSource.isVideoUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED ) {
            val captureSpec = CliqMeeting.videoCaptureSpec
            createCameraVideoTrack(captureSpec)
            startVideoUpStreamConnection()
        }
        mediaConnectionDataSource.updateCameraStatus(status)

        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateCameraStatus(status)
        }

        // The flag is the inverse of status: turning the camera on (true) sends false.
        val result = remoteDataSource.sendAVStatus(callID, AVStatusMode.VIDEO, !status, inMemoryDataSource.deviceId, { }, { })




        return result
    }

    override fun updateChatId(chatId: String?) {
        inMemoryDataSource.chatId = chatId
    }

    override fun updateChatTitle(title: String) {
        inMemoryDataSource.updateChatTitle(title)
    }

    override fun updateConnectedViewType(connectedViewType: ConnectedViewType) {
        inMemoryDataSource.connectedViewType = connectedViewType
    }

    override fun updateEncryptedId(encryptedId: String?) {
        inMemoryDataSource.encryptedMeetingId = encryptedId
    }

    override fun updateGridLayoutSize(gridLayoutSize: Int) {
        inMemoryDataSource.gridLayoutSize = gridLayoutSize
    }
}
