package com.zoho.cliq_meeting.groupcall.data.datasources

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.av_core.webrtcconnection.VideoCaptureSource
import com.zoho.av_core.webrtcconnection.VideoCaptureSpec
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker.EndMeetingWorker
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.ui.GroupCallServiceCallback
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MeetingRepository: BaseMeetingRepository {

    var ringAllTimerJob: Job? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private lateinit var userID: String
    private var
            groupcallservicecallback: GroupCallServiceCallback? = null
    var localDataSource: MeetingLocalDataSource = MeetingLocalDataSource()
    var inMemoryDataSource: MeetingInMemoryDataSource = MeetingInMemoryDataSource()
    var mediaConnectionDataSource = MeetingMediaConnectionDataSource()
    var remoteDataSource: MeetingAPIDataSource = MeetingAPIDataSource()
    val speakingTimers: MutableMap<String?, Job?> = mutableMapOf()
    var ringUserTimerJobs: MutableMap<String?, Job?> = mutableMapOf()
    override suspend fun cancelRingUser(userId: String): AVResult<Unit> {
        // With no call id the request is never sent and an error is returned.
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Call Id is Empty")
        val deviceId = inMemoryDataSource.deviceId
        val res = remoteDataSource.callRingUser(
            callId = callId,
            userIdorPhNo = userId,
            requestRing = false,
            deviceId = deviceId,
            resultHandler = { },
            errorHandler = { }
        )
        // The ring timer is cancelled only when the server accepted the cancel. On failure the
        // timer keeps running.
        if (res.status == AVResult.Status.SUCCESS) {
            val job = ringUserTimerJobs[userId]
            if (job != null) {
                if (job.isActive) {
                    coroutineScope.launch(Dispatchers.IO) {
                    }
                    job.cancel()
                }
            }
            // The key is kept with a null value, so this map never drops entries.
            ringUserTimerJobs[userId] = null
            return AVResult.success(Unit)

        }

        return AVResult.error("Unable to cancel ring user ")
    }

    override fun chatWithUser(userId: String) {
        CliqMeeting.meetingObserver?.chatWithUser(userId)
    }

    override fun clearMeetingLocalDataSource() {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
        }
    }

    override suspend fun createAudioTrack() {
        meetingLogD(this, "Create Audio TRack")
        mediaConnectionDataSource.createAudioTrack()
    }

    /**
     * The track must exist before getLocalMeetingVideo is read, so these calls stay in this order.
     */
    override suspend fun createCameraVideoTrack(videoCaptureSpec:VideoCaptureSpec): MeetingVideo {
        meetingLogD(this, "createVideoTrack")
        mediaConnectionDataSource.createVideoTrack(source = VideoCaptureSource.CAMERA,spec = videoCaptureSpec)
        return mediaConnectionDataSource.getLocalMeetingVideo()
    }

    override fun createMediaConnection(context:Context) {
        mediaConnectionDataSource.createConnection(context)
    }

    /**
     * Clears stored data first, then sets the stop flag so observers see a cleared state.
     */
    override fun endIncomingRing() {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
            inMemoryDataSource.stopIncomingRingState.value = true
        }

    }


    /**
     * Synchronized together with the endMeetingCalled flag makes teardown run once; later or
     * concurrent calls only write the two log lines.
     */
    @Synchronized
    override fun endMeeting(isRemoteEnd:Boolean, assignHostId:String?){
        meetingLogD(this,"endMeeting called with Params -> (${isRemoteEnd}, ${assignHostId}) inMemoryDataSource.endMeetingCalled ${inMemoryDataSource.endMeetingCalled}")
        meetingLogD(this,"Connections Stats -> ${inMemoryDataSource.meetingConnectionStats}, inMemoryDataSource.wmsdarastats ${inMemoryDataSource.meetingWmsDataStats}")
        // The flag is set before any teardown step, so a callback that calls endMeeting again
        // during teardown returns without repeating it.
        if(!inMemoryDataSource.endMeetingCalled) {
            inMemoryDataSource.endMeetingCalled = true
            groupcallservicecallback?.sessionEnd()
            inMemoryDataSource.updateMeetingEndState(true)
            mediaConnectionDataSource.dispose()
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                launch(Dispatchers.IO) { }
                launch(Dispatchers.IO) {
                }
            }
            speakingTimers.forEach { entry ->
                entry.value?.cancel()

            }
            ringUserTimerJobs.forEach { entry ->
                entry.value?.cancel()
            }
            ringAllTimerJob?.cancel()
            meetingLogD(this, "speaker ringall and ring timers cancelled")
            // The one-to-one stream is closed at most once per repository, even across ends
            // triggered from elsewhere.
            if (!inMemoryDataSource.oneToOneCallStreamClosed) {
                inMemoryDataSource.oneToOneCallStreamClosed = true
                meetingLogD(this, "CLose one to one stream")
                CliqMeeting.meetingObserver?.closeOneToOneStream()
            }

            // Only a local end notifies the server. WorkManager runs the request even after this
            // repository is released and CliqMeeting's scope is cancelled, so every value it needs
            // is copied into its input data. userID is lateinit and throws here if it was never
            // set. meetingState is lowercased with Locale.ENGLISH so the result does not depend on
            // the device locale. A null assignHostId or deviceId is sent as an empty string.
            if (!isRemoteEnd) {
                val workRequest = OneTimeWorkRequestBuilder<EndMeetingWorker>()
                    .setInputData(
                        Data.Builder().putAll(
                            mutableMapOf(
                                "userId" to userID,
                                "meetingState" to inMemoryDataSource.meetingState.name.lowercase(Locale.ENGLISH),
                                "callId" to inMemoryDataSource.callId.value,
                                "host" to (inMemoryDataSource.hostId == userID),
                                "assignHostId" to (assignHostId ?: ""),
                                "baseUrl" to CliqMeeting.baseUrl,
                                "sessionId" to CliqMeeting.sessionId,
                                "userAgent" to CliqMeeting.userAgent,
                                "enableLogs" to CliqMeeting.enableLogs,
                                "addedAsDevice" to (inMemoryDataSource.connectedViewType == ConnectedViewType.ADDEDASDEVICE),
                                "deviceId" to (inMemoryDataSource.deviceId ?: "")
                            ).toMap()
                        ).build()
                    )
                    .build()
                WorkManager.getInstance(CliqMeeting.context)
                    .enqueue(workRequest)
                meetingLogD(this, "endCallWorker is enqueued -> (assignHostId -> ${assignHostId})")
            }

            // first throws NoSuchElementException when no FILE_LOG entry exists, so the
            // configuration list must contain one before a meeting ends.
            val isLogEnabled = inMemoryDataSource.meetingFeatureConfigurations.first {
                it.feature == MeetingFeature.FILE_LOG
            }.status
            if(isLogEnabled){
                uploadMeetingLogs()
            }


            MeetingService.sharedInstance?.stopService()
            CliqMeeting.meetingRepository = null
            // The socket is dropped only when the library owns it (WMS enabled) and it is
            // currently connected.
            if(CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled == true) {
                if (WebSocketConnectionHandler.isWebSocketConnected().value == true) {
                    WebSocketConnectionHandler.disconnect()
                }
            }
            meetingLogD(this, "endCallWorker stopService() is called")
            // Cancelled last, after the logs are uploaded and the service is stopped, so nothing
            // launched on CliqMeeting's scope after this point runs.
            CliqMeeting.coroutineScope.cancel()

        }
    }

}
