package com.zoho.cliq_meeting.groupcall.data.datasources

import android.content.Context
import android.media.MediaRecorder
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.AVNetworkHandler
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket.MeetingMessagingObserverImpl
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.GroupCallServiceCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Meeting data from remote, local, in-memory and media sources. Creating it starts two IO
 * coroutines on coroutineScope that run until that scope is cancelled.
 */
class MeetingRepository(private val coroutineScope: CoroutineScope, retrofitBuilder: RetrofitBuilder, private var userID: String): BaseMeetingRepository {

    internal var remoteDataSource: MeetingAPIDataSource = MeetingAPIDataSource(userID, retrofitBuilder)
    internal var localDataSource: MeetingLocalDataSource = MeetingLocalDataSource(userID)
    var inMemoryDataSource: MeetingInMemoryDataSource = MeetingInMemoryDataSource(userID)
    internal var mediaConnectionDataSource: MeetingMediaConnectionDataSource = MeetingMediaConnectionDataSource()
    private var groupcallservicecallback: GroupCallServiceCallback? = null
    private var gridUsersFlowJob: Job? = null
    private val meetingMessagingObserver: MeetingMessagingObserverImpl = MeetingMessagingObserverImpl()
    internal val speakingTimers = mutableMapOf<String,  Job>()
    internal var ringUserTimerJobs = mutableMapOf<String, Job>()
    private var sendReactionsJob: Job? = null
    init {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
            // The unlimited buffer means incoming messages are never dropped and the producer
            // never waits while handleMessage runs. It runs only after clear() returns, so handled
            // messages are never wiped by that clear.
            meetingMessagingObserver.messages.buffer(Channel.UNLIMITED, BufferOverflow.SUSPEND).collect { message -> handleMessage(message) }
        }

        coroutineScope.launch(Dispatchers.IO) {
            val initialize = AVNetworkHandler.initialize(CliqMeeting.context)
            initialize.collect { networkResult ->
                handleNetworkResult(networkResult)
            }
        }
    }

    internal var ringAllTimerJob: Job? = null

    /**
     * Returns a Flow of all participants in the meeting.
     *
     * The participants read from the local data source are combined with the
     * local meeting video flow of the media connection data source.
     *
     * @throws ZohoCallsException if there is no call ID
     */

    private fun getAllParticipants(): Flow<List<StagePlayer>> = flow {

        // The flow is cold, so this exception reaches the collector when collection starts, not
        // the caller of getAllParticipants().
        val callId = getCallIdValue() ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")

        // The second argument is true only for video calls.
        val audioFlow = localDataSource.getAllParticipants(callId, inMemoryDataSource.groupCallType == GroupCallType.VIDEO ).flowOn(Dispatchers.IO)
        // Collection fails if the media connection has not yet created its local video flow.
        val videoFlow = mediaConnectionDataSource.localMeetingVideoFlow!!
        // combine emits nothing until each of the three flows has emitted at least once.
        emitAll(combine(audioFlow, videoFlow, getAllParticipantsStagePlayers()))
    }

    private suspend fun getStageMemberAsFlow() = flow {

        val callId = getCallIdValue() ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")

        val audioFlow = localDataSource.getStageUsers(callId, inMemoryDataSource.groupCallType == GroupCallType.VIDEO ).flowOn(Dispatchers.IO)
        val videoFlow = mediaConnectionDataSource.localMeetingVideoFlow!!
         // As in getAllParticipants, the first emission waits for all three flows.
         emitAll(combine(audioFlow, videoFlow, getStageMemberStagePlayers(callId)))

    }

    /**
     * Checks if the microphone is available for recording.
     *
     * This function tests microphone availability by attempting to start
     * a MediaRecorder with the microphone as audio source, writing to a
     * test file in the app's cache directory.
     *
     * @param context Android context needed to access the cache directory
     * @return true if recording could be started, false otherwise
     */
    internal fun getMicrophoneAvailable(context: Context): Boolean {
        // Stays true only if prepare() and start() both succeed. Any exception in the setup marks
        // the microphone as unavailable.
        var isMicrophoneAvailable = true
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            val outputFile = File(context.cacheDir, "MediaUtil#micAvailTestFile")
            mediaRecorder.setOutputFile(outputFile.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (exception: Exception) {
            isMicrophoneAvailable = false
        }
        // Runs on both the success and failure paths, so the test recording never keeps the
        // microphone held.
        mediaRecorder.release()
        return  isMicrophoneAvailable
    }

    internal fun resetGesturesData() {
        coroutineScope.launch(Dispatchers.IO) {
            // The in-memory counts and selection are reset before resetGesturesAction starts. That
            // action runs in its own child coroutine and is not awaited.
            inMemoryDataSource.updateGestureVoteCount(GestureVoteCount(0, 0, 0, 0, 0))
            inMemoryDataSource.updateSelectedGesture(GestureName.NO_VOTE)
            // async
            launch(Dispatchers.IO) {resetGesturesAction()}
        }
    }

    internal fun updateCameraStatusData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Without a call ID nothing is updated. Otherwise every camera-status emission is
            // copied until coroutineScope is cancelled.
            getCallIdValue()?.let { callId ->
                localDataSource.getCameraStatus(callId, getUserID())
                    .collect { cameraStatus ->
                        inMemoryDataSource.updateCameraStatus(cameraStatus)
                    }
            }
        }
    }

    internal fun updateCurrentUserMemberType() {
        coroutineScope.launch(Dispatchers.IO) {
            val callId = getCallIdValue()
            // Without a call ID the coroutine ends here and nothing is collected.
            val flow = localDataSource.getCurrentUserMemberType(callId ?: return@launch, getUserID())
            flow.flowOn(Dispatchers.IO)
                .map { memberType -> memberType }
                .collect { memberType ->
                    inMemoryDataSource.updateCurrentUserMemberType(memberType)
                }
        }
    }
}
