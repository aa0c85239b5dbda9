/*
 * Implements the group-call repository that the meeting screens and service call into. It sits in
 * front of four stores: a server data source, a local participant store, an in-memory state holder
 * and the WebRTC media connection. Actions go to the server first and, on success, are mirrored
 * into inMemoryDataSource or localDataSource. The UI reads the StateFlows and Flows exposed from
 * those stores, some of them combined with the local video flow of mediaConnectionDataSource. Most
 * work is launched on the injected coroutineScope, so many update methods return before their
 * effect is visible. Most server calls need a call ID in inMemoryDataSource, and endMeeting tears
 * the whole meeting down once.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.isMeetingLibraryWMSEnabled
import com.zoho.cliq_meeting.logFileDir
import com.zoho.cliq_meeting.themeColor
import com.zoho.cliq_meeting.serverTime
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zoho.av_core.AVResult
import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.CameraStateCallback
import com.zoho.av_core.webrtcconnection.MeetingMediaConnectionDataSource
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.av_core.webrtcconnection.VideoCaptureSource
import com.zoho.av_core.webrtcconnection.VideoCaptureSpec
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.av_core.websocket.WMSConnectionCallback
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.chat.zohocalls.getMeetingConfigurationValue
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.commons.AVStatusMode
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.commons.ZohoCallsNotificationUtil
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.constants.GroupCallState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.MeetingLocalDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.AVNetworkHandler
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.addAsAudioDevice
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.RemoteIceCandidatesMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket.MeetingMessagingObserverImpl
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker.EndMeetingWorker
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker.MeetingLogsUploadWorker
import com.zoho.cliq_meeting.groupcall.data.mappers.offerToRoomEntity
import com.zoho.cliq_meeting.groupcall.data.mappers.toDomainEntity
import com.zoho.cliq_meeting.groupcall.data.mappers.toRemoteIceCandidates
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingLayout
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import com.zoho.cliq_meeting.groupcall.domain.entities.RecordingInformation
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.ui.GroupCallServiceCallback
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import java.io.File
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.IceCandidate

/**
 * The coroutineScope passed in runs every background job this class launches, including the two
 * collectors started in init, so cancelling it stops message and connectivity handling.
 * currentUserId seeds userID and each data source built below.
 */
class MeetingRepository(val coroutineScope: CoroutineScope, retrofitBuilder: RetrofitBuilder, currentUserId: String): BaseMeetingRepository {

    /**
     * Mutable and exposed as a plain Java field. setUserID reassigns only this field; the data
     * sources below received the string held at construction and are not rebuilt.
     */
    @JvmField
    var userID: String = currentUserId

    /**
     * Server calls here pass OAuthTokenProvider and SessionIdProvider, and most also pass
     * inMemoryDataSource.deviceId.
     */
    internal var remoteDataSource: MeetingAPIDataSource = MeetingAPIDataSource(userID, retrofitBuilder)

    internal var localDataSource: MeetingLocalDataSource = MeetingLocalDataSource(userID)

    /**
     * In-process meeting state: call ID, meeting state, device ID, flags and the StateFlows that
     * most getters in this class expose directly.
     */
    var inMemoryDataSource: MeetingInMemoryDataSource = MeetingInMemoryDataSource(userID)

    /**
     * Owns the peer connections and local audio and video tracks; endMeeting disposes it before
     * clearing the local data.
     */
    internal var mediaConnectionDataSource: MeetingMediaConnectionDataSource = MeetingMediaConnectionDataSource()

    /**
     * Set through setServiceCallback. endMeeting calls sessionEnd on it, and nothing is called
     * while it is null.
     */
    private var groupcallservicecallback: GroupCallServiceCallback? = null

    /**
     * The job that is collecting the grid page currently shown. updateGridPlayersStateFlow swaps
     * it while holding this repository's lock, then cancels the job it replaced.
     */
    private var gridUsersFlowJob: Job? = null

    private val meetingMessagingObserver: MeetingMessagingObserverImpl = MeetingMessagingObserverImpl()

    /**
     * Timer jobs keyed by user ID. endMeeting cancels whichever are still present; null values are
     * allowed and skipped by the null-safe cancel.
     */
    internal val speakingTimers = mutableMapOf<String,  Job?>()

    /**
     * Ring timers per user. ringUser stores the job that runs ringUserTimerExpired, cancelRingUser
     * cancels it and stores null, and endMeeting cancels every remaining entry.
     */
    internal var ringUserTimerJobs = mutableMapOf<String, Job?>()

    private var sendReactionsJob: Job? = null

    init {
        // Clearing the local store before collecting means rows left from an earlier meeting are
        // removed before any message for this meeting is applied.
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
            // The unlimited buffer lets the message source keep emitting while this collector is
            // busy. Each message goes to onWMSMessage, which launches its own coroutine, so the
            // handling of consecutive messages can overlap instead of running strictly in order.
            meetingMessagingObserver.getMessages().buffer(Channel.UNLIMITED, BufferOverflow.SUSPEND).collect { message ->
                onWMSMessage(message.operation, message.message, false)
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            // Connectivity changes are collected for as long as coroutineScope lives and are
            // handed to MeetingRepositoryConnectivityCollector, which takes this repository.
            val initialize = AVNetworkHandler.initialize(CliqMeeting.context)
            initialize.collect(MeetingRepositoryConnectivityCollector(this@MeetingRepository))
        }
    }

    /**
     * Job of the current ring-all timer. ringAll replaces it, cancelRingAll and endMeeting cancel
     * it, and fetchInvitees reads isActive to flag newly listed non-participants as being rung.
     */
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

        val callId = getCallIdValue() ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")

        val audioFlow = localDataSource.getAllParticipants(callId, inMemoryDataSource.groupCallType == GroupCallType.VIDEO ).flowOn(Dispatchers.IO)
        // The !! requires the media connection to already hold a local video flow; collecting this
        // flow without one throws a NullPointerException.
        val videoFlow = mediaConnectionDataSource.getLocalMeetingVideoFlow()!!
        // combine emits only after both flows have produced a value, and then again whenever
        // either changes; StagePlayerMapper pairs each participant list with the latest local
        // video.
        emitAll(combine(audioFlow, videoFlow, StagePlayerMapper(this@MeetingRepository)))
    }

    /**
     * Same pairing as getAllParticipants but limited to stage users. The call ID is read once when
     * collection starts and passed to getStagePlayers, so a running collection keeps using that
     * ID.
     */
    private suspend fun getStageMemberAsFlow() = flow {

        val callId = getCallIdValue() ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")

        val audioFlow = localDataSource.getStageUsers(callId, inMemoryDataSource.groupCallType == GroupCallType.VIDEO ).flowOn(Dispatchers.IO)
        val videoFlow = mediaConnectionDataSource.getLocalMeetingVideoFlow()!!
         emitAll(combine(audioFlow, videoFlow) { participants, video -> getStagePlayers(callId, participants, video) })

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
        // Starts as available and becomes false only if a step below throws.
        var isMicrophoneAvailable = true
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT)
            // The probe writes into the app cache directory under a fixed file name, so repeated
            // checks reuse the same file.
            val outputFile = File(context.cacheDir, "MediaUtil#micAvailTestFile")
            mediaRecorder.setOutputFile(outputFile.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (exception: Exception) {
            // Any exception from setup, prepare or start is counted as the microphone being
            // unavailable; the reason is not kept.
            isMicrophoneAvailable = false
        }
        // Released on both paths, so the recorder is freed whether start succeeded or threw.
        mediaRecorder.release()
        return  isMicrophoneAvailable
    }

    internal fun resetGesturesData() {
        // The counts are zeroed and the selection set to NO_VOTE first. The stored per-participant
        // gestures are reset in a separate child coroutine, so the in-memory counts are already
        // zero before that database work finishes.
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateGestureVoteCount(GestureVoteCount(0, 0, 0, 0, 0))
            inMemoryDataSource.updateSelectedGesture(GestureName.NO_VOTE)
            // async
            launch(Dispatchers.IO) {resetParticipantsGestures()}
        }
    }

    /**
     * Keeps inMemoryDataSource's camera status in step with the current user's participant row.
     * The method returns at once; the work runs in the launched coroutine.
     */
    internal fun updateCameraStatusData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Without a call ID nothing is updated. Otherwise every camera-status emission is
            // copied until coroutineScope is cancelled; none comes while the user has no row.
            getCallIdValue()?.let { callId ->
                localDataSource.getCameraStatus(callId, userID).filterNotNull()
                    .collect { cameraStatus ->
                        inMemoryDataSource.updateCurrentUserCameraStatus(cameraStatus)
                    }
            }
        }
    }

    /**
     * Returns at once when there is no call ID. Otherwise each stored member type of the current
     * user is mapped by MemberTypeMappingFlow and passed to MemberTypeUpdateCollector until
     * coroutineScope is cancelled.
     */
    internal fun updateCurrentUserMemberType() {
        coroutineScope.launch(Dispatchers.IO) {
            val callId = getCallIdValue()
            val flow = localDataSource.getCurrentUserMemberType(callId ?: return@launch, userID)
            MemberTypeMappingFlow(flow.flowOn(Dispatchers.IO))
                .collect(MemberTypeUpdateCollector(this@MeetingRepository))
        }
    }

    /**
     * The stored role string is matched against Role names ignoring case, so a stored "member" or
     * "MEMBER" becomes Role.MEMBER. A string that matches no constant gives null and is skipped,
     * which leaves the previous role in place.
     */
    internal fun updateCurrentUserRoleType() {
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue() ?: return@launch).let { callId ->
                localDataSource.getCurrentUserRoleType(callId, userID).flowOn(Dispatchers.IO)
                    .map { roleType -> Role.values().firstOrNull { it.name.equals(roleType, ignoreCase = true) } }
                    .collect { role -> role?.let { inMemoryDataSource.updateCurrentUserRoleType(it) } }
            }
        }
    }


    /**
     * Restarts grid collection for the given page. Each call stops the job it replaced before
     * starting its own, so rapid page changes leave only the most recently stored job running.
     */
    internal fun updateGridPlayersStateFlow(gridPageNumber: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            // Launched on coroutineScope rather than as a child of the outer launch, so the page
            // collection outlives this short coroutine. LAZY keeps it from running before it has
            // been stored in gridUsersFlowJob.
            val newJob = coroutineScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
                getCallIdValue()?.let {
                    updateGridPlayersStateFlowPage(gridPageNumber)
                }
            }
            val previousJob = synchronized(this@MeetingRepository) {
                // also returns the old job while the new one is written, so the swap and the read
                // happen under the same lock.
                gridUsersFlowJob.also { gridUsersFlowJob = newJob }
            }
            // Stop collecting the previous page before starting the new one
            previousJob?.cancelAndJoin()
            // Starting a job that was already cancelled by a newer call does nothing, so a
            // superseded page never begins collecting.
            newJob.start()
        }
    }

    /**
     * Loads host-side details once and mirrors them into memory and the local store: public URL,
     * external stream and invite flags, a running stream, and pending lobby and presentation
     * requests. When data is null nothing changes.
     */
    internal fun updateHostDetails() {
        coroutineScope.launch(Dispatchers.IO) {
            val data = remoteDataSource.getHostDetails(
                    getCheckedCallId(),
                    OAuthTokenProvider,
                    SessionIdProvider, inMemoryDataSource.deviceId
            ).data

            data?.publicUrl?.let { inMemoryDataSource.updatePublicUrl(it) }
            data?.configurations?.let { confs ->
                inMemoryDataSource.updateExternalUserStream(confs.publicStreaming)
                inMemoryDataSource.updateExternalUserInvite(confs.publicAccess)
            }
            data?.streamingId?.let {
                // A present streamingId means a stream is already running: for an ID of abc, the
                // link becomes the base URL followed by /huddlestream/abc and the state is
                // STARTED.
                inMemoryDataSource.updateStreamingDetail(
                    StreamingDetails(
                        streamingState = StreamingState.STARTED,
                        streamingLink = "${CliqMeeting.baseUrl}/huddlestream/$it",
                        streamingId = it
                    )
                )
            }
            data?.waitingLobbyRequests?.forEach {
                // Lobby requests are stored under the request name "knock", in the same lowercase
                // form the presentation requests below use.
                localDataSource.insertRequest(
                    RequestsEntity(
                        meetingId = getCheckedCallId(),
                        requestName = "KNOCK".lowercase(),
                        userId = it.userDetail.id, userName = it.userDetail.name
                    )
                )
            }
            // The server's type string is mapped to the enum and stored as its lowercase name:
            // "edit_whiteboard" becomes EDIT_WHITEBOARD and is stored as "edit_whiteboard", and
            // any unknown type is stored as "none".
            data?.presentationRequests?.forEach {
                localDataSource.insertRequest(
                    RequestsEntity(
                        meetingId = getCheckedCallId(),
                        requestName = when (it.requestType) {
                            "screenshare" -> ParticipantRequestType.SCREENSHARE
                            "whiteboard" -> ParticipantRequestType.WHITEBOARD
                            "edit_whiteboard" -> ParticipantRequestType.EDIT_WHITEBOARD
                            else -> ParticipantRequestType.NONE
                        }.name.lowercase(),
                        userId = it.userDetail.id, userName = it.userDetail.name
                    )
                )
            }
        }
    }

    /**
     * Mirrors the current user's stored mic state into inMemoryDataSource until coroutineScope is
     * cancelled.
     */
    internal fun updateMicStatusData() {
        coroutineScope.launch(Dispatchers.IO) {
            // Without a call id nothing is collected and the status is never updated; nor while
            // the user has no row.
            getCallIdValue()?.let { callId ->
                localDataSource.getLocalMicStatus(callId, userID).filterNotNull().collect { isMicOn ->
                    inMemoryDataSource.updateCurrentUserMicStatus(isMicOn)
                }
            }
        }
    }

    /**
     * Copies the call's participant count into inMemoryDataSource for as long as coroutineScope
     * lives. Without a call ID nothing is collected, and the count keeps its previous value.
     */
    internal fun updateParticipantsCount() {
        coroutineScope.launch(Dispatchers.IO) {
            getCallIdValue()?.let { callId ->
                localDataSource.getAllParticipantsCount(callId).collect { count ->
                    inMemoryDataSource.updateParticipantsCount(count)
                }
            }
        }
    }

    /**
     * Latest combined stage list with the local player first; it is rewritten on each emission
     * collected in updateStagePlayersStateFlow.
     */
    private val allStagePlayersStateFlow = MutableStateFlow<MutableList<StagePlayer>>(mutableListOf())

    internal fun updateStagePlayersStateFlow() {
        coroutineScope.launch(Dispatchers.IO) {
            if (getCallIdValue() != null) {
                // Latest local user seen by the combined stage flow
                var localStagePlayer: StagePlayer? = null
                // The list is rebuilt whenever the stage members or the local user change. The
                // local player goes at index 0, followed by each stage member that is not equal to
                // it, so with local user A and members [A, B] the result is [A, B] and not [A, A,
                // B].
                val stageMemberFlow = getStageMemberAsFlow().combine(currentLocalUser) { stageMembers, localUser ->
                    localStagePlayer = localUser
                    mutableListOf(localUser).apply { addAll(stageMembers.filter { it != localStagePlayer }) }
                }
                stageMemberFlow.collect { stagePlayers ->
                    allStagePlayersStateFlow.value = stagePlayers
                    // The collector receives a fresh ArrayList copy of the list that was just
                    // stored.
                    StagePlayersCollector(this@MeetingRepository).emit(ArrayList(stagePlayers))
                }
            } else {
                // Thrown inside the launched coroutine, so the caller of
                // updateStagePlayersStateFlow does not receive it; it is handled by
                // coroutineScope.
                throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
            }
        }
    }

    /**
     * Packs the values MeetingLogsUploadWorker reads into WorkManager input data and enqueues a
     * one-time upload. The worker runs under WorkManager independently of this repository, so it
     * can proceed after endMeeting clears the meeting state.
     */
    private fun uploadMeetingLogs(){
        val params = mutableMapOf<String, Any?>()
        params["userId"] = userID
        params["meetingState"] = inMemoryDataSource.meetingState.name.lowercase()
        params["callId"] = inMemoryDataSource.callId.value
        params["baseUrl"] = CliqMeeting.baseUrl
        params["userAgent"] = CliqMeeting.userAgent
        params["enableLogs"] = CliqMeeting.enableLogs
        params["meetingLogDir"] = CliqMeeting.meetingObserver?.logFileDir?.absolutePath
        // Stored as a Boolean that is true only when this client joined as an added audio device.
        params["isAddedAsDevice"] = inMemoryDataSource.connectedViewType == ConnectedViewType.ADDEDASDEVICE
        val uploadWork = OneTimeWorkRequest.Builder(MeetingLogsUploadWorker::class.java).setInputData(Data.Builder().putAll(params.toMap()).build()).build()
        WorkManager.getInstance(CliqMeeting.context).enqueue(uploadWork)
        this.meetingLogD("meetingLogsUploadWorker is enqueued ")
    }

    /**
     * Each call generates a new random device ID, and later server calls in this meeting identify
     * this device by it. The state moves to CONNECTING and the foreground service starts as
     * non-host before the server call; neither is undone if that call fails.
     */
    override suspend fun addAsAudioDevice(): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value

        if (callId != null) {
            inMemoryDataSource.deviceId = UUID.randomUUID().toString()
            inMemoryDataSource.meetingState = GroupCallState.CONNECTING
            startMeetingForeGroundService(false)
            return remoteDataSource.addAsAudioDevice(
                callId = callId,
                deviceId = inMemoryDataSource.deviceId!!,
                OAuthTokenProvider,
                SessionIdProvider
            )
        } else {
            return AVResult.error("Meeting is not Available")
        }

    }

    override suspend fun approveRequest(
        requestType: ParticipantRequestType,
        approveUserId: String
    ): AVResult<Unit> {

        // The returns inside let leave the function, so the error at the end is reached only when
        // there is no call ID.
        inMemoryDataSource.callId.value?.let { callId ->
            return if (requestType != ParticipantRequestType.SPEAKER) {
                val result = remoteDataSource.approveRequest(
                    callId = callId,
                    requestType = requestType.name.lowercase(Locale.ENGLISH),
                    approveUserId = approveUserId,
                    deviceId = inMemoryDataSource.deviceId,
                    OAuthTokenProvider,
                    SessionIdProvider
                )
                // Success is only logged here; participant and request rows change when the
                // server's messages arrive, not from this result.
                if (result.status == AVResult.Status.SUCCESS) {
                    coroutineScope.launch(Dispatchers.IO) {
                        this@MeetingRepository.meetingLogD("approveRequest success for $approveUserId as $requestType")
                    }
                }
                result
            } else {
                val result = remoteDataSource.approveSpeakerRequest(
                    callId = callId,
                    approveUserId = approveUserId,
                    deviceId = inMemoryDataSource.deviceId,
                    OAuthTokenProvider,
                    SessionIdProvider
                )
                if (result.status == AVResult.Status.SUCCESS) {
                    coroutineScope.launch(Dispatchers.IO) {
                        this@MeetingRepository.meetingLogD("approveSpeakerRequest success for $approveUserId")
                    }
                    // in case approveSpeakerRequest API is a success!
                    coroutineScope.launch(Dispatchers.IO) {
                        this@MeetingRepository.meetingLogD("speaker added to stage: $approveUserId")
                    }
                }
                result
            }
        }
        return AVResult.error("CallId is Empty or Null")
    }

    override suspend fun assignAsCoHost(userId: String): AVResult<Unit> {
        // Like the other simple host actions below, this forwards to the server with the call ID
        // and device ID and returns its result unchanged; nothing local changes.
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.assignCoHost(
                callId = callId,
                userId = userId,
                deviceId = inMemoryDataSource.deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    override suspend fun assignAsHost(userId: String): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.assignHost(
                callId = callId,
                userId = userId,
                deviceId = inMemoryDataSource.deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    /**
     * On success the pending speaker request is removed locally in the background, while the
     * server result is returned at once. On failure the request stays in place.
     */
    override suspend fun cancelRaisedSpeakerRequest(): AVResult<Unit> {
        return inMemoryDataSource.callId.value?.let { callId ->
            val result = remoteDataSource.sendCancelSpeakerRequest(
                callId = callId,
                deviceId = inMemoryDataSource.deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
            if (result.status == AVResult.Status.SUCCESS) {
                coroutineScope.launch(Dispatchers.IO) {
                    this@MeetingRepository.meetingLogD("cancelRaisedSpeakerRequest success")
                    removeSpeakerRequest()
                }
            }
            result
        } ?: AVResult.error("Meeting is not Available")
    }

    override suspend fun cancelRingAll(): AVResult<Unit> {

        return inMemoryDataSource.callId.value?.let { callId ->
            var callRingAllResult =
                remoteDataSource.callRingAll(callId, false, inMemoryDataSource.deviceId, OAuthTokenProvider, SessionIdProvider)
            if (callRingAllResult.status == AVResult.Status.SUCCESS) {
                // Local ringing marks are cleared only while the ring-all timer is still running.
                // After it has expired there is nothing to stop, and the call still returns
                // success.
                if (ringAllTimerJob?.isActive == true) {
                    coroutineScope.launch(Dispatchers.IO) {
                        this@MeetingRepository.meetingLogD("ring all cancelled for $callId")
                        stopRingingAll(callId)
                    }
                    // Cancelling the timer keeps ringAllTimerExpired from running its expiry after
                    // the user has already cancelled.
                    ringAllTimerJob?.cancel()
                }
                return AVResult.success(Unit)
            } else {
                AVResult.error("Unable to Ring All")
            }
        } ?: AVResult.error("Call Id is Empty")
    }

    /**
     * Mirrors cancelRingAll for one user: it sends requestRing false, then stops the local ring
     * and cancels the timer only if that user's timer is still active.
     */
    override suspend fun cancelRingUser(userId: String): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Call Id is Empty")
        val deviceId = inMemoryDataSource.deviceId
        val res = remoteDataSource.callRingUser(
            callId = callId,
            userIdorPhNo = userId,
            requestRing = false,
            deviceId = deviceId,
            OAuthTokenProvider,
            SessionIdProvider
        )
        if (res.status == AVResult.Status.SUCCESS) {
            val job = ringUserTimerJobs[userId]
            if (job != null) {
                if (job.isActive) {
                    coroutineScope.launch(Dispatchers.IO) {
                        stopRingingUser(callId, userId)
                    }
                    job.cancel()
                }
            }
            // The entry is set to null rather than removed, so the key stays in the map and
            // endMeeting skips it through its null-safe cancel.
            ringUserTimerJobs[userId] = null
            return AVResult.success(Unit)

        }

        return AVResult.error("Unable to cancel ring user ")
    }

    override fun chatWithUser(userId: String) {
        CliqMeeting.meetingObserver?.chatWithUser(userId)
    }

    /**
     * Returns before the clear has run; the clear happens on coroutineScope.
     */
    override fun clearMeetingLocalDataSource() {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
        }
    }

    override suspend fun createAudioTrack() {
        this.meetingLogD("Create Audio TRack")
        mediaConnectionDataSource.createAudioTrack()
    }


    /**
     * Returns the local video that createVideoTrack set up; the !! requires the data source to
     * hold it afterwards.
     */
    override suspend fun createCameraVideoTrack(videoCaptureSpec:VideoCaptureSpec): MeetingVideo {
        this.meetingLogD("createVideoTrack")
        mediaConnectionDataSource.createVideoTrack(VideoCaptureSource.CAMERA, videoCaptureSpec)
        return mediaConnectionDataSource.getLocalMeetingVideo()!!
    }

    override fun createMediaConnection(context:Context) {
        mediaConnectionDataSource.createConnection(context)
    }


    /**
     * The stop flag is set only after the local store is cleared, so observers of
     * stopIncomingRingState see an already empty store.
     */
    override fun endIncomingRing() {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.clear()
            inMemoryDataSource.stopIncomingRingState.value = true
        }

    }



    @Synchronized
    override fun endMeeting(isRemoteEnd:Boolean, assignHostId:String?){
        this.meetingLogD("endMeeting called with Params -> (${isRemoteEnd}, ${assignHostId}) inMemoryDataSource.endMeetingCalled ${inMemoryDataSource.endMeetingCalled}")
        this.meetingLogD("Connections Stats -> ${inMemoryDataSource.meetingConnectionStats}, inMemoryDataSource.wmsdarastats ${inMemoryDataSource.meetingWmsDataStats}")
        if(!inMemoryDataSource.endMeetingCalled) {
            inMemoryDataSource.endMeetingCalled = true
            // The service callback and the end flag for the UI go first, then media is disposed,
            // and then stats and local data are handled in the background.
            groupcallservicecallback?.sessionEnd()
            inMemoryDataSource.updateMeetingEndState(true)
            mediaConnectionDataSource.dispose()
            // A fresh scope that is tied to neither coroutineScope nor CliqMeeting.coroutineScope,
            // so cancelling the latter at the end of this method does not stop stats punching or
            // local clearing.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                launch(Dispatchers.IO) { punchMeetingStats() }
                launch(Dispatchers.IO) {
                    clearLocalData()
                }
            }
            // The speaking timers, per-user ring timers and ring-all timer are cancelled so none
            // of them fires after the meeting is gone.
            speakingTimers.forEach { entry ->
                entry.value?.cancel()

            }
            ringUserTimerJobs.forEach { entry ->
                entry.value?.cancel()
            }
            ringAllTimerJob?.cancel()
            this.meetingLogD("speaker ringall and ring timers cancelled")
            // The one-to-one stream is closed at most once. The oneToOneCallStreamClosed guard can
            // also be set from outside through updateMigratedCallOnetoOneStream.
            if (!inMemoryDataSource.oneToOneCallStreamClosed) {
                inMemoryDataSource.oneToOneCallStreamClosed = true
                this.meetingLogD("CLose one to one stream")
                CliqMeeting.meetingObserver?.closeOneToOneStream()
            }

            // Only a local end (isRemoteEnd false) enqueues EndMeetingWorker. The worker gets
            // everything it needs as input data, because the in-memory state is not read again
            // after this method.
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
                this.meetingLogD("endCallWorker is enqueued -> (assignHostId -> ${assignHostId})")
            }

            // first throws NoSuchElementException when the list has no FILE_LOG entry, so
            // updateMeetingFeatureConfigurations must have supplied one before a meeting ends.
            val isLogEnabled = inMemoryDataSource.meetingFeatureConfigurations.first {
                it.feature == MeetingFeature.FILE_LOG
            }.status
            if(isLogEnabled){
                uploadMeetingLogs()
            }


            // From here the repository is detached. The service stops, CliqMeeting drops its
            // reference, and the library's own WebSocket is disconnected only if it was enabled
            // and connected. Finally CliqMeeting.coroutineScope is cancelled.
            MeetingService.sharedInstance?.stopService()
            CliqMeeting.meetingRepository = null
            if(CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled == true) {
                if (WebSocketConnectionHandler.isWebSocketConnected.value == true) {
                    WebSocketConnectionHandler.disconnect()
                }
            }
            this.meetingLogD("endCallWorker stopService() is called")
            CliqMeeting.coroutineScope.cancel()

        }
    }

    override suspend fun fetchInvitees():AVResult<Unit> {
        // Loads invitees page by page. For CHAT scopes the first page is fetched when chatUsers is
        // empty, and further pages are fetched while a paging token remains. A CHAT scope that has
        // users and no token skips this branch.
        if(inMemoryDataSource.meetingScope.type == MeetingType.CHAT 
            && (inMemoryDataSource.chatUsers.value.isEmpty() 
                || inMemoryDataSource.chatUsers.value.isNotEmpty() 
                  && inMemoryDataSource.usersListPagingToken != null) ) {
            if(inMemoryDataSource.meetingScope.ids.isNullOrEmpty()){
                return AVResult.error("chat Id is empty")
            }
            inMemoryDataSource.meetingScope.ids?.get(0)?.let {chatId ->
                val result = remoteDataSource.fetchChannelParticipantData(chatId, inMemoryDataSource.usersListPagingToken, null, OAuthTokenProvider)
                this.meetingLogD("result $result")
                return if (result.status == AVResult.Status.SUCCESS) {
                    // The next token is saved before this page is processed; a null token means
                    // the last page has been read.
                    inMemoryDataSource.usersListPagingToken = result.data?.participantsData?.nextToken
                    var userIdList = result.data?.participantsData?.userResponns?.filterNot {
                        // The current user is left out of the invitee list.
                        it.id == userID
                    }
                    // While more pages follow, the last entry of this page is dropped: a page of
                    // 21 users with a next token keeps 20.
                    if(inMemoryDataSource.usersListPagingToken != null){
                        userIdList = userIdList?.dropLast(1)
                    }
                    val userDetailsList = userIdList?.let {
                        CliqMeeting.meetingObserver?.getUsersDetails(it)
                    } ?: arrayListOf()
                    // Before the meeting is connected, invitees accumulate in chatUsers. Once
                    // connected, they go to the local store as non-participants of the call,
                    // flagged as rung while the ring-all timer is active.
                    if(inMemoryDataSource.meetingState != GroupCallState.CONNECTED){
                        val userList = ArrayList<User>()
                        userList.addAll(inMemoryDataSource.chatUsers.value)
                        userList.addAll(userDetailsList)
                        inMemoryDataSource.updateChatUsers(userList)
                        AVResult.success(Unit)
                    }else{
                        inMemoryDataSource.callId.value?.let { callId ->
                            localDataSource.updateNonParticipants(userDetailsList.offerToRoomEntity(callId,ringAllTimerJob?.isActive == true))
                            AVResult.success(Unit)
                        }?:AVResult.success(Unit)
                    }
                } else {
                    // The !! requires a failed result to carry a message; a failure without one
                    // throws here.
                    AVResult.error(result.message!!)
                }
            }
            return AVResult.error("chat Id is empty")
        }else if(inMemoryDataSource.meetingScope.type == MeetingType.PERSONAL || inMemoryDataSource.usersListPagingToken != null){
            var userIdList = inMemoryDataSource.meetingScope.ids?.map {
                 // Only IDs are known at this point; the empty names are passed on to
                 // getUserDetailsWithUserId, which asks the meeting observer for the details.
                 UserResponse(it,"")
            }
            userIdList?.let {
                val userDetailsList = getUserDetailsWithUserId(it)
                // Replaces chatUsers instead of appending to it, unlike the CHAT branch.
                inMemoryDataSource.updateChatUsers(ArrayList(userDetailsList))
            }
            return AVResult.success(Unit)
        }
        // Reached when a CHAT scope already has users and no paging token, so there is nothing
        // left to load.
        return AVResult.success(Unit)
    }

    override suspend fun fetchSearchChatUsers(searchKey: String, searchKeyChanged: Boolean): AVResult<Unit> {
       // Works like fetchInvitees, but for a search key. A changed key restarts from the first
       // page by clearing searchListPagingToken; otherwise the next page is fetched only while a
       // token remains. Non-CHAT scopes return success without searching.
       if(inMemoryDataSource.meetingScope.type == MeetingType.CHAT
           && (inMemoryDataSource.searchListPagingToken != null || searchKeyChanged) ) {
           if(searchKeyChanged) inMemoryDataSource.searchListPagingToken = null
           if(inMemoryDataSource.meetingScope.ids?.get(0) == null){
               return AVResult.error("chatId is empty")
           }
           inMemoryDataSource.meetingScope.ids?.get(0)?.let {chatId ->
               val result = remoteDataSource.fetchChannelParticipantData(chatId, inMemoryDataSource.searchListPagingToken, searchKey, OAuthTokenProvider)
               this.meetingLogD(" fetchSearchChatUsers result ${result.data?.participantsData?.userResponns?.size}  $result")
               return if (result.status == AVResult.Status.SUCCESS) {
                   inMemoryDataSource.searchListPagingToken = result.data?.participantsData?.nextToken
                   // Unlike fetchInvitees, the current user is not filtered out of the search
                   // results.
                   var userIdList = result.data?.participantsData?.userResponns
                   if(inMemoryDataSource.searchListPagingToken != null){
                       userIdList = userIdList?.dropLast(1)
                   }
                   val userDetailsList = userIdList?.let {
                       CliqMeeting.meetingObserver?.getUsersDetails(it)
                   } ?: arrayListOf()
                   if(inMemoryDataSource.meetingState != GroupCallState.CONNECTED){
                       val userList = ArrayList<User>()
                       userList.addAll(inMemoryDataSource.chatUsers.value)
                       userList.addAll(userDetailsList)
                       // Drops users already present in the list
                       inMemoryDataSource.updateChatUsers(userList.toList().toSet().toList())
                       AVResult.success(Unit)
                   }else{
                       // Once connected, search results are stored as non-participants of the call
                       // instead of being added to chatUsers.
                       inMemoryDataSource.callId.value?.let { callId ->
                           localDataSource.updateNonParticipants(userDetailsList.offerToRoomEntity(callId,ringAllTimerJob?.isActive == true))
                           AVResult.success(Unit)
                       }?:AVResult.success(Unit)
                   }
               } else {
                   AVResult.error(result.message.toString())
               }
           }
       }
       return AVResult.success(Unit)
    }

    override suspend fun flipCamera() {
        // Returns as soon as the flip is launched, not when the camera has switched.
        coroutineScope.launch(Dispatchers.IO) {
            mediaConnectionDataSource.flipCamera()
        }
    }

    override val activeParticipantsList: Flow<Int>
        get() {
        // Builds a new cold flow on each access. Without a call ID it completes without emitting.
        return flow {
            getCallIdValue()?.let {
                emitAll(localDataSource.getActiveParticipantsCount(it))
            }
        }
    }

    override val addedAsDeviceMicStatus: Flow<Boolean>
        get() {
        // These getters hand out inMemoryDataSource's flows directly; the non-Flow properties read
        // a single snapshot that does not update.
        return inMemoryDataSource.isDeviceMicMuted
    }


    override val allPartcipantsCount: Int
        get() = inMemoryDataSource.participantsCount.value

    override val allPartcipantsCountFlow: Flow<Int>
        get() = inMemoryDataSource.participantsCount

    override suspend fun getAllParticipantsExceptStagePlayers(): Flow<List<MeetingParticipant>> {
        return flow {
            // The call ID is cast to String, so collecting fails when no call ID is set. The
            // Boolean tells the store whether the call is a video call.
            val participantsFlow = localDataSource.getAllParticipantsExceptStagePlayers(
                getCallIdValue() as String,
                inMemoryDataSource.groupCallType == GroupCallType.VIDEO
            ).flowOn(Dispatchers.IO)
            emitAll(ExceptStagePlayersParticipantFlow(participantsFlow, this@MeetingRepository))
        }
    }

    override suspend fun getAssigHostAndLeaveUsersList(): Flow<List<MeetingParticipant>> {
        return flow {
            // Throws when collected while getCheckedCallId gives null; otherwise the store's list
            // is mapped by AssigHostAndLeaveParticipantFlow.
            val callId = getCheckedCallId()
                ?: throw ZohoCallsException("Call ID should not be empty while fetching participants")
            val participantsFlow = localDataSource.getAssignHostAndLeaveUserList(callId).flowOn(Dispatchers.IO)
            emitAll(AssigHostAndLeaveParticipantFlow(participantsFlow))
        }
    }

    override val audioDeviceAddedStatus: Flow<Boolean>
        get() {
        return inMemoryDataSource.isAudioDeviceAdded
    }

    override val audioDownStreamConnectedState: Flow<Boolean>
        get() {
        return inMemoryDataSource.getAudioDownStreamConnectedState
    }

    override val audioDownStreamReconnectionState: Flow<Boolean>
        get() {
        return inMemoryDataSource.isAudioReconnecting
    }

    override suspend fun getBasicZomoji(): ArrayList<ZomojiData> {
        return CliqMeeting.meetingObserver?.getBasicZomojis() ?: arrayListOf()
    }

    override val bluetoothDeviceState: Flow<String>
        get() {
        // Wraps the StateFlow in a new flow and forwards every value, including the cleared value
        // that updateBluetoothDevice writes on disconnect.
        return flow {
            emitAll(inMemoryDataSource.connectedBluetoothDevice)
        }
    }

    override val callId: String?
        get() {
        return inMemoryDataSource.callId.value
    }

    override val cameraStatus: Boolean
        get() {
        return inMemoryDataSource.cameraStatus.value
    }

    override val cameraStatusFlow: Flow<Boolean>
        get() {
        return inMemoryDataSource.cameraStatus
    }

    override val chatId: String?
        get() {
        return inMemoryDataSource.chatId
    }

    override val chatTitle: String
        get() {
        return inMemoryDataSource.chatTitle.value
    }

    override val connectedViewLoadingState: Flow<Boolean>
        get() {
        return inMemoryDataSource.getConnectedViewLoadingState
    }

    override val connectedViewType: ConnectedViewType
        get() {
        return inMemoryDataSource.connectedViewType
    }

    override suspend fun getContactUsers(): Flow<List<User>> {
        // With both an observer and a call ID, emits contacts minus users already in the call,
        // recomputed when either list changes. Without a call ID every contact is emitted, and
        // without an observer the flow ends empty.
        return flow {
            // Nothing is emitted when no meeting observer is registered
            if (CliqMeeting.meetingObserver != null) {
                val callId = getCheckedCallId()
                if (callId != null) {
                    var contactUsers: List<User>? = null
                    val allUsersId = localDataSource.getAllUsersId(callId)
                    val contactUsersFlow = combine(allUsersId, CliqMeeting.meetingObserver!!.fetchContacts()) { usersId, contacts ->
                        val filteredContacts = contacts.filterNot { usersId.contains(it.userId) }
                        contactUsers = filteredContacts
                        filteredContacts
                    }
                    emitAll(contactUsersFlow)
                } else {
                    emitAll(CliqMeeting.meetingObserver!!.fetchContacts())
                }
            }
        }
    }

    override val currentAudioState: Flow<AudioSource>
        get() {
        return inMemoryDataSource.outputAudioSource
    }

    override val currentLocalUser: Flow<StagePlayer>
        get() {
        return flow {
            // Throws on collection without a call ID. The current user's row is combined with the
            // local video; CurrentUserStagePlayerMapper may produce null, which is dropped, so
            // nothing is emitted until the row maps to a player.
            val callId = getCheckedCallId()
                ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
            val userFlow = localDataSource.getCurrentUser(userID, callId).flowOn(Dispatchers.IO)
            val currentUserFlow = combine(userFlow, mediaConnectionDataSource.getLocalMeetingVideoFlow()!!) { currentUser, localVideo ->
                CurrentUserStagePlayerMapper(this@MeetingRepository)(currentUser, localVideo)
            }
            emitAll(currentUserFlow.filterNotNull())
        }
    }

    override val currentOutputAudioSource: AudioSource
        get() {
        return inMemoryDataSource.outputAudioSource.value
    }

    override val currentSpeakingUser: Flow<String?>
        get() {
        return flow {
            // Nothing is emitted while there is no call ID
            val callId = getCheckedCallId()
            if (callId != null) {
                val currentSpeakingUser: Flow<ParticipantsEntity?> = localDataSource.getCurrentSpeakingUser(callId)
                // CurrentSpeakingUserFlow turns the speaking-participant rows into the String?
                // values this property exposes.
                emitAll(CurrentSpeakingUserFlow(currentSpeakingUser, this@MeetingRepository))
            }
        }
    }

    override val currentUserId: String
        get() {
        return userID
    }

    override val currentUserName: String
        get() {
        return CliqMeeting.userName
    }

    override val currentUserRoleType: Role
        get() {
        return inMemoryDataSource.currentUserRole.value
    }

    override val currentUserRoleTypeFlow: Flow<Role>
        get() {
        return inMemoryDataSource.currentUserRole
    }

    override val currentUserSpeakerReqState: Flow<Boolean>
        get() {
        return inMemoryDataSource.isHandRaised
    }

    override val dataChannelReconnectionState: Flow<Boolean>
        get() {
        return inMemoryDataSource.isDataChannelReconnecting
    }

    override val externalUserInviteState: Flow<Boolean>
        get() {
        return inMemoryDataSource.allowExternalUserInvite
    }

    override val externalUserStreamState: Flow<Boolean>
        get() {
        return inMemoryDataSource.allowExternalUserStream
    }

    override suspend fun getGestureVoteCount(): Flow<GestureVoteCount> {
        return inMemoryDataSource.gestureVoteCount
    }

    override val gridPageUsers: List<GridPlayer>
        get() {
        return inMemoryDataSource.gridPlayers.value
    }

    override val meetingTitle: String
        get() = inMemoryDataSource.meetingTitle.value

    override val meetingTitleAsFlow: Flow<String>
        get() = inMemoryDataSource.meetingTitle

    override val meetingHostName: String?
        get() = inMemoryDataSource.hostName

    override val micStatus: Boolean
        get() = inMemoryDataSource.micStatus.value

    override val micStatusFlow: Flow<Boolean>
        get() = inMemoryDataSource.micStatus

    override val recordingStatus: Boolean
        get() = inMemoryDataSource.recording.value

    override suspend fun getRecordingStatusFlow(): Flow<Boolean> {
        return inMemoryDataSource.recording
    }

    override val meetingPermission: MeetingConfiguration
        get() = inMemoryDataSource.meetingConfiguration.value

    override suspend fun getMeetingPermissionFlow(): Flow<MeetingConfiguration> {
        return inMemoryDataSource.meetingConfiguration
    }

    override val hostId: String?
        get() = inMemoryDataSource.hostId


    override suspend fun getParticipants(searchQuery: String): Flow<Map<String, List<MeetingParticipant>>> = flow {
        // Throws when collected without a call ID. Participants matching searchQuery are grouped
        // into a map by ParticipantsMapFlow.
        val callId = getCallIdValue()
            ?: throw ZohoCallsException("Call ID should not be empty while fetching searchQuery participants")
        emitAll(
            ParticipantsMapFlow(localDataSource.getParticipants(callId, searchQuery).flowOn(Dispatchers.IO), this@MeetingRepository)
        )
    }



    override suspend fun getInvitees(searchQuery: String): Flow<List<User>> = flow {
        // Filters chatUsers by the query through InviteesFlow. No call ID is needed, so this also
        // works before joining.
        emitAll(
            InviteesFlow(inMemoryDataSource.chatUsers, searchQuery, this@MeetingRepository)
        )
    }

    override val localReactions: Flow<List<ReactionData>>
        get() = inMemoryDataSource.localReactionFlow


    /**
     * With stopRing passed to the server, fetches the call details. The response is stored in
     * memory only when it reports the meeting active, while the waiting-room status from the
     * mapped details is always stored. A failed call or null data gives an error.
     */
    override suspend fun getMeetingDetails(stopRing: Boolean): AVResult<MeetingDetails> {
        val callId = inMemoryDataSource.callId.value
            ?: return AVResult.error("Call Id is Empty")
        val result = remoteDataSource.getGroupCallDetails(
            callId, stopRing, inMemoryDataSource.deviceId,
            OAuthTokenProvider,
            SessionIdProvider
        )
        return if (result.status == AVResult.Status.SUCCESS && result.data != null) {
            result.data.toString()
            val response: MeetingDetailsResponse? = result.data
            if (response != null && response.is_active) {
                inMemoryDataSource.updateMeetingDetails(response)
            }
            val meetingDetails = result.data!!.toDomainEntity()
            inMemoryDataSource.updateWaitingRoomStatus(meetingDetails.waitingRoomStatus)
            AVResult.success(meetingDetails)
        } else {
            AVResult.error("Unable to get meeting details")
        }
    }

    override val meetingScope: MeetingScope
        get() = inMemoryDataSource.meetingScope

    override val networkConnectivityState: Flow<Boolean>
        get() = inMemoryDataSource.isNetworkConnected

    override val meetingEndState: Flow<Boolean>
        get() = inMemoryDataSource.isMeetingEnded

    override val muteAllSnackBarStatus: Flow<Boolean>
        get() = inMemoryDataSource.showMuteSnackBar

    override val groupCallType: GroupCallType
        get() = inMemoryDataSource.groupCallType


    override val netWorkOrOrgName: String?
        get() = CliqMeeting.meetingObserver?.getOrgOrNetworkName()

    override val inviteLink: Flow<String>
        get() = inMemoryDataSource.inviteLink

    override val meetingState: GroupCallState
        get() = inMemoryDataSource.meetingState

    override val recordingStartTime: Flow<Long>
        get() = inMemoryDataSource.recordingIndex

    override val meetingStartTime: Long
        get() = inMemoryDataSource.startTime

    /**
     * Overwrites the stored start time; nothing here checks it against the recording or server
     * time.
     */
    override fun updateMeetingStartTime(startTime: Long) {
        inMemoryDataSource.startTime = startTime
    }

    override val gridPageUsersFlow: Flow<List<GridPlayer>>
        get() = inMemoryDataSource.gridPlayers


    /**
     * Emits the call's full participant count, the same query updateParticipantsCount copies into
     * memory, and ends without emitting when there is no call ID.
     */
    override val nonStagePartcipantsCount: Flow<Int>
        get() = flow {
            (getCallIdValue())?.let {
                localDataSource.getAllParticipantsCount(it).collect { count ->
                    emit(count)
                }
            }
        }

    override val meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>
        get() = inMemoryDataSource.meetingFeatureConfigurations

    override suspend fun getRemoteMeetingPermission() {
        // Builds a MeetingConfiguration from the server's group call configs. Each toggle is true
        // only when its string is "enabled"; the screen share, grid view, recording access and
        // reaction view values pass through as they are.
        val result = remoteDataSource.getPermission(
            inMemoryDataSource.deviceId,
            OAuthTokenProvider,
            SessionIdProvider
        )

        if (result.status == AVResult.Status.SUCCESS && null != result.data) {
            result.data?.meetingPermissionData?.let {
                val configuration =
                    MeetingConfiguration(
                        screenShareAccessArray = it.group_call_configs.screen_share,
                        gridViewAccessArray = it.group_call_configs.grid_view,
                        recordingAccess = it.group_call_configs.recording_access,
                        waitingRoomEnabled = it.group_call_configs.waiting_room == "enabled",
                        chatAccess = it.group_call_configs.chat_access == "enabled",
                        editWhiteboard = it.group_call_configs.edit_whiteboard == "enabled",
                        specialReactions = it.group_call_configs.special_reactions == "enabled",
                        reactionView = it.group_call_configs.reaction_view,
                    )
                this@MeetingRepository.meetingLogD("getRemoteMeetingPermission \n" +
                            "result.data -> ${result.data}\n" +
                            "result.data.group_call_configs -> ${result.data?.meetingPermissionData?.group_call_configs}\n" +
                            "result.data.group_call_configs.chat_access -> ${result.data?.meetingPermissionData?.group_call_configs?.chat_access}"
                )
                // Only a successful result that carries permission data updates the configuration;
                // failures are only logged, and this function returns nothing to its caller.
                updateMeetingPermission(configuration)
            }
            AVResult.success(result.data)
        } else {
            this@MeetingRepository.meetingLogD("Unable to get meeting permissions\n" +
                        "message -> ${result.message}"
            )
            AVResult.error("Unable to get meeting permissions")
        }
    }

    override val remoteReactions: Flow<List<ReactionData>>
        get() {
        return inMemoryDataSource.remoteReactionFlow
    }

    override val remoteRecordingAlertBoxStatus: Flow<Boolean>
        get() {
        return inMemoryDataSource.showRecordingAlerBox
    }

    override val remoteRecordingInformation: Flow<RecordingInformation>
        get() {
        return inMemoryDataSource.recordingInfo.filterNotNull()
    }

    override suspend fun getRequestCount(): Flow<Int> = flow {
        // Throws when collected without a call ID.
        val callID = this@MeetingRepository.getCallIdValue() ?: throw ZohoCallsException(
            message = "Call ID should not be empty while fetching Stage Players"
        )
        emitAll(localDataSource.getRequestCount(callID))
    }

    override suspend fun getRequestsList(searchQuery: String): Flow<Map<ParticipantRequestType, List<MeetingRequest>>> =
        flow {
            // A missing call ID does not throw here, unlike getRequestCount; the query runs with
            // an empty call ID instead.
            val callID = this@MeetingRepository.getCallIdValue() ?: ""
            emitAll(
                RequestsMapFlow(localDataSource.getRequestList(callID, searchQuery)
                    .flowOn(Dispatchers.IO))
            )
        }

    override val ringAllStatus: Boolean
        get() {
        return inMemoryDataSource.isRingingAll.value
    }

    override suspend fun getRingAllStatusFlow(): Flow<Boolean> {
        return inMemoryDataSource.isRingingAll
    }

    override val selectedCohostList: Flow<ArrayList<String>>
        get() {
        return inMemoryDataSource.selectedCohostList
    }

    override val selectedGesture: Flow<GestureName>
        get() {
        return inMemoryDataSource.selectedGesture
    }

    override val selectedSpeakersList: Flow<ArrayList<String>>
        get() {
        return inMemoryDataSource.selectedSpeakersList
    }

    override val silentUserSnackBarState: Flow<Boolean>
        get() {
        return inMemoryDataSource.showSilentUserSnackBar
    }

    override val spotlightStatus: Flow<Boolean>
        get() {
        return inMemoryDataSource.isSpotlightEnabled
    }

    override suspend fun getSpotlightUsers(): Flow<List<StagePlayer>> {
        val callId = inMemoryDataSource.callId
                ?: throw ZohoCallsException("Call ID should not be empty while fetching Stage Players")
        // Combines spotlighted users, all participants and the speakers-video restriction into the
        // spotlight stage. Each emission also sets the spotlight status to true when any user is
        // spotlighted.
        return combine(localDataSource.getSpotlightUsers(callId.value!!), getAllParticipants(), inMemoryDataSource.isSpeakersVideoRestricted){it,it1,restricted->
            val spotlightedUserID = it.map { it.userId }
            inMemoryDataSource.updateSpotlightStatus(spotlightedUserID.isNotEmpty())
            val spotlightFlow = mutableListOf<StagePlayer>()
            val partcipantIDs = it1.map { it.id }
            it.map {
                // A spotlighted user who is in the meeting adds their entries other than screen
                // share, marked as joined. One who is absent gets a placeholder player with mic
                // and camera off and joined set to false.
                if(partcipantIDs.contains(it.userId)){
                    it1.filter { it1 -> it1.id == it.userId && it1.stageType != StageType.SCREEN_SHARING }.map{
                        spotlightFlow.add(StagePlayer(
                            id = it.id,
                            name = if(it.id == userID) CliqMeeting.context.getString(R.string.meeting_you_text) else it.name,
                            stageType = it.stageType,
                            role = it.role,
                            micStatus = it.micStatus,
                            cameraStatus = it.cameraStatus,
                            speaking = it.speaking,
                            meetingVideo = it.meetingVideo,
                            streamId = it.streamId,
                            gestureName = it.gestureName,
                            isSpotlightUser = true,
                            isSpotlightUserJoined = true
                        ))
                    }
                }else{
                    spotlightFlow.add(StagePlayer(
                        id = it.userId,
                        name = if(it.userId == userID) CliqMeeting.context.getString(R.string.meeting_you_text) else "waiting for user...",
                        stageType = StageType.USER,
                        role = Role.MEMBER,
                        micStatus = false,
                        cameraStatus = false,
                        speaking = false,
                        meetingVideo = null,
                        streamId = null,
                        gestureName = GestureName.NO_VOTE,
                        isSpotlightUser = true,
                        isSpotlightUserJoined = false
                    ))
                }
            }
            // When speakers' video is not restricted, other participants are appended while the
            // list has at most 7 entries. The list ends at 8 unless the spotlighted entries alone
            // already reach that, so 2 spotlighted and 10 others give 8.
            if(!restricted) {
                it1.filter { it1 -> !spotlightedUserID.contains(it1.id) }.map {
                    if(spotlightFlow.size <= 7)spotlightFlow.add(it)
                }
            }
            spotlightFlow
        }
    }

    override val stagePlayers: List<StagePlayer>
        get() {
        return inMemoryDataSource.stagePlayers.value
    }

    override suspend fun getStagePlayersFlow(): Flow<List<StagePlayer>> {
        return inMemoryDataSource.stagePlayers
    }

    override val stopIncomingRingState: Flow<Boolean>
        get() {
        return inMemoryDataSource.stopIncomingRingState
    }

    override val streamingDetails: Flow<StreamingDetails>
        get() = inMemoryDataSource.streamingDetail

    override val streamingViewerCount: Flow<Int>
        get() = inMemoryDataSource.streamViewerCount

    override suspend fun getTvStagePlayers(): Flow<List<StagePlayer>> {
        // Same stage members as getStageMemberAsFlow, without the local user placed first as
        // updateStagePlayersStateFlow does.
        return getStageMemberAsFlow()
    }

    override val unMuteAllSnackBarStatus: Flow<Boolean>
        get() = inMemoryDataSource.showUnMuteSnackBar

    override val unMuteRestrictedStatus: Flow<Boolean>
        get() = inMemoryDataSource.unMuteRestricted

    override val unRestrictedSnackBarStatus: Flow<Boolean>
        get() = inMemoryDataSource.showUnMuteRestrictedSnackBar

    override fun getUserDetailsWithUserId(userIdList: List<UserResponse>): ArrayList<User> {
        // Gives an empty list when no meeting observer is registered.
        return CliqMeeting.meetingObserver?.getUsersDetails(userIdList)?: arrayListOf()
    }

    override val userMemberType: MemberType
        get() {
       return inMemoryDataSource.memberType.value
    }

    override val userMemberTypeFlow: Flow<MemberType>
        get() {
        return inMemoryDataSource.memberType
    }

    override val videoDownStreamReconnectionState: Flow<Boolean>
        get() {
        return inMemoryDataSource.isVideoReconnecting
    }

    override val viewType: String
        get() = inMemoryDataSource.viewType

    override val waitingRoomStatus: Flow<WaitingRoomStatus>
        get() {
        return inMemoryDataSource.waitingRoomStatus
    }

    override suspend fun getZomojiList(): Flow<Map<String, List<ZomojiData>>> {
        return inMemoryDataSource.zomojiList
    }

    override fun hadParticipantsJoined(): Boolean = inMemoryDataSource.hadParticipantsJoined.value

    override fun hadParticipantsJoinedFlow(): Flow<Boolean> = inMemoryDataSource.hadParticipantsJoined

    fun handleInvitedMembers(meetingId: String, invitedMembersMap: HashMap<String, HashMap<String, Any?>>) {
        // Inserts the invited members in the background; the method returns before the insert
        // finishes.
        coroutineScope.launch(Dispatchers.IO) {
            insertInvitedMembers(meetingId, invitedMembersMap)
        }
    }

    override suspend fun isAllParticipantsMuted(): Flow<Boolean> {
        return flow {
            // Throws when collected without a call ID. The isAllParticipantsMuted extension turns
            // the store's flow into the Boolean flow returned.
            val callId = getCallIdValue()
                ?: throw ZohoCallsException("Call ID should not be empty while isAllParticipantsMuted check")
            emitAll(
                localDataSource.isAllParticipantsMuted(callId)
                    .flowOn(Dispatchers.IO).isAllParticipantsMuted()
            )
        }
    }

    override val isDarkMode: Boolean

        get() {
        return CliqMeeting.meetingObserver?.isDarkMode()?:false
    }

    override val isLocalFrontCam: Flow<Boolean>

        get() {
       return mediaConnectionDataSource.isLocalFrontCam()
    }

    override val isMeetingConnectionLoading: Boolean

        get() {
        return inMemoryDataSource.getConnectedViewLoadingState.value
    }

    override val isRingingForAnySingleUser: Flow<Boolean>

        get() {
        return flow {
            // Emits false without a call ID or when the store returns an empty list. Otherwise it
            // emits the negation of "every entry is true", so [true, false] gives true and [true,
            // true] gives false.
            if (getCallIdValue() != null) {
                localDataSource.isRingingForAnySingleUser(getCheckedCallId()).collect {
                    if(it.isNotEmpty()) {
                        var isRingingForAnySingleUser = it.all { item -> item == true }
                        emit(!isRingingForAnySingleUser)
                    }else{
                        emit(false)
                    }
                }
            } else {
                emit(false)
            }
        }
    }

    override suspend fun joinMeeting(
        isAudioMuted: Boolean,
        isVideoMuted: Boolean
    ): Flow<AVResult<Unit>> {
        // The caller's coroutine context is captured here so that a join deferred to the WMS
        // callback runs in it.
        val context = coroutineContext
        // The returned callback flow sends one AVResult for the join and then stays open through
        // awaitClose until the collector cancels.
        return callbackFlow {
            // The start time comes from the observer's server time when it is available, and from
            // the device clock otherwise.
            inMemoryDataSource.meetingInitiateTime =
                CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis()

            if (getCallIdValue() == null) {
                trySendBlocking(AVResult.error("CallId is empty"))
                awaitClose()
                return@callbackFlow
            }

            // When answering an incoming ring, an existing MeetingService instance is switched to
            // the group-call foreground notification instead of being started again. Otherwise the
            // service is started, with host status taken from hostId.
            if (inMemoryDataSource.meetingState == GroupCallState.INCOMING_RINGING) {
                inMemoryDataSource.meetingState = GroupCallState.CONNECTING
                MeetingService.sharedInstance?.let {
                    ZohoCallsNotificationUtil.startGroupCallForegroundNotification(
                        inMemoryDataSource.hostId == userID,
                        inMemoryDataSource.meetingTitle.value,
                        it,
                        CliqMeeting.meetingObserver?.themeColor ?: ContextCompat.getColor(
                            CliqMeeting.context,
                            R.color.ripple_color
                        )
                    )
                    CliqMeeting.updateOngoingMeeting(true)
                }

            } else {
                inMemoryDataSource.meetingState = GroupCallState.CONNECTING
                startMeetingForeGroundService(inMemoryDataSource.hostId == userID)
            }

            // Websocket not connected
            if (!CliqMeeting.isWebSocketConnected()) {
                meetingLogD("joinMeeting isWebSocketConnected false")
                // The flag marks a pending join that JoinMeetingConnectionCallback runs once the
                // socket connects. When the library's own WMS is not enabled, no callback is set
                // here and the flow stays open without sending.
                CliqMeeting.startMeetingWaitForWMSConnection = true
                if (CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled == true) {
                    WebSocketConnectionHandler.setWmsConnectionCallback(
                        JoinMeetingConnectionCallback(
                            context, this@MeetingRepository,
                            isAudioMuted, isVideoMuted, this
                        )
                    )
                }
                awaitClose()
                return@callbackFlow
            }
            // Cleared before joining, so a late WMS callback does not start a second join.
            CliqMeeting.startMeetingWaitForWMSConnection = false

            remoteDataSource.joinGroupCall(
                callId = getCheckedCallId(),
                groupCallType = inMemoryDataSource.groupCallType,
                isAudioMuted = isAudioMuted,
                isVideoMuted = isVideoMuted,
                deviceId = inMemoryDataSource.deviceId,
                encryptedMeetingId = inMemoryDataSource.encryptedMeetingId,
                gridLayoutSize = inMemoryDataSource.gridLayoutSize,
                isHdVideoQuality = inMemoryDataSource.isHdVideoQuality,
                OAuthTokenProvider,
                SessionIdProvider).let {
                // The join result reaches the collector before any error handling, so a failed
                // join is first reported and then the meeting ends.
                trySendBlocking(it)
                if (it.status == AVResult.Status.ERROR) {
                    try {
                        // When the error message is JSON whose code is
                        // conference_access_restricted, ending is delayed by 800 ms. Any other
                        // message, or one that fails to parse, ends the meeting at once because
                        // the exception is caught.
                        if (JSONObject(it.message ?: "")
                                .get("code") == "conference_access_restricted"
                        ) {

                            delay(800)
                        }

                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    endMeeting(true)
                }
            }

            awaitClose()


        }
    }

    @Composable
    override fun loadChannelImage(
        channelId: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        size: Int,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean
    ) {
        // Reuses the observer's user image loader with no profile name and the channel flag set to
        // true; nothing is drawn when no observer is registered.
        CliqMeeting.meetingObserver?.loadUserImage(
            channelId,
            "",
            true,
            modifier,
            alignment,
            contentScale,
            alpha,
            size,
            colorFilter,
            onlyRetrieveFromCache
        )

    }

    @Composable
    override fun loadUserImage(
        profileId: String,
        profileName: String,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        size: Int,
        isChannelProfile: Boolean,
        colorFilter: ColorFilter?,
        onlyRetrieveFromCache: Boolean
    ) {
        CliqMeeting.meetingObserver?.loadUserImage(
            profileId,
            profileName,
            isChannelProfile,
            modifier,
            alignment,
            contentScale,
            alpha,
            size,
            colorFilter,
            onlyRetrieveFromCache
        )

    }

    override suspend fun requestToJoinCall(): AVResult<Unit> {
        // As with the other host actions, the server result is returned unchanged and nothing
        // local is updated.
        inMemoryDataSource.callId.value?.let { callId ->
            val deviceId = inMemoryDataSource.deviceId
            return remoteDataSource.requestToJoin(
                callId,
                deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
        }
        return AVResult.error("Meeting is not Available")

    }

    override suspend fun removeCoHost(userId: String): AVResult<Unit> {
        inMemoryDataSource.callId.value?.let { callId ->
            return remoteDataSource.removeCoHost(
                callId, userId, inMemoryDataSource.deviceId,
                OAuthTokenProvider, SessionIdProvider
            )
        }
        return AVResult.error("CallId is Empty or Null")

    }

    override suspend fun rejectRequest(
        requestType: ParticipantRequestType,
        rejectUserId: String
    ): AVResult<Unit> {
        // Rejection mirrors approveRequest: speakers go through denySpeakerRequest, and other
        // types through the generic endpoint with their lowercase name.
        val callId = inMemoryDataSource.callId.value

        if (callId != null) {
            return if (requestType == ParticipantRequestType.SPEAKER) {
                remoteDataSource.denySpeakerRequest(
                    callId,
                    rejectUserId,
                    inMemoryDataSource.deviceId,
                    OAuthTokenProvider,
                    SessionIdProvider
                )
            } else {
                remoteDataSource.rejectRequest(
                    callId,
                    requestType.name.lowercase(Locale.ENGLISH),
                    rejectUserId,
                    inMemoryDataSource.deviceId,
                    OAuthTokenProvider,
                    SessionIdProvider
                )
            }
        }
        return AVResult.error("CallId is Empty or Null")


    }

    override suspend fun raiseSpeakerRequest(): AVResult<Unit> {
        return inMemoryDataSource.callId.value?.let { callId ->
            val deviceId = inMemoryDataSource.deviceId
            // The inner return exits with the server result. The silent-user snack bar check runs
            // in the background only after a success.
            return remoteDataSource.sendRaiseSpeakerRequest(
                callId,
                deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            ).also {
                if (it.status == AVResult.Status.SUCCESS) {
                    coroutineScope.launch(Dispatchers.IO) {
                        checkSilentUserSnackBar()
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
            // gestureType is sent unchanged; the local vote counts are not touched here.
            return remoteDataSource.resetGesture(
                callId,
                gestureType,
                inMemoryDataSource.deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
        }
        return AVResult.error("CallId is Empty or Null")
    }

    override fun onWMSMessage(opr: String, message: String, fromPushNotification: Boolean) {
        // Each message is processed in its own coroutine on coroutineScope, and this call returns
        // at once.
        coroutineScope.launch(Dispatchers.IO) {
            processWMSMessage(opr, message)
        }
    }

    override fun registerWebSocketMessageCallbackHandler() {
        coroutineScope.launch(WebSocketConnectionHandler.wmsCoroutineDispatcher) {
            // The fully qualified name selects the package-level function of the same name. It
            // receives the scope of a coroutine launched on the WebSocket handler's own
            // dispatcher.
            com.zoho.cliq_meeting.groupcall.data.datasources.registerWebSocketMessageCallbackHandler(this)
        }
    }

    override fun observeTriggeredToast(): Flow<String> {
        return inMemoryDataSource.triggeredToast
    }

    override fun navigateThroughGridPage(pageNo: Int) {
        coroutineScope.launch(Dispatchers.IO) {
            // The page number is stored first. The media server is told which page to send only
            // when a call ID and a media server IP are both known. Grid player collection then
            // switches to that page.
            inMemoryDataSource.updateCurrentGridPageNumber(pageNo)
            val callId = callId
            if (callId != null) {
                val mediaServerIp = inMemoryDataSource.mediaServerIp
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
            // The current list is cast to ArrayList, changed in place and set again; remove drops
            // only the first equal entry.
            val selectedCohostList = inMemoryDataSource.selectedCohostList.value as ArrayList
            selectedCohostList.remove(selectedCohost)
            inMemoryDataSource.updateSelectedCohostList(selectedCohostList)
        }

    }

    override fun removeSelectedSpeakersList(selectedSpeakers: String) {
        coroutineScope.launch(Dispatchers.IO) {
            val selectedSpeakerList = inMemoryDataSource.selectedSpeakersList.value as ArrayList
            selectedSpeakerList.remove(selectedSpeakers)
            inMemoryDataSource.updateSelectedSpeakerList(selectedSpeakerList)
        }

    }

    override fun restoreVideoStateInForeGround() {
        coroutineScope.launch(Dispatchers.IO) {
            // The camera goes back to the state saved when video was paused, if any is saved, and
            // only then is the pause flag cleared.
            inMemoryDataSource.videoPausedState?.let {
                updateCameraStatus(it.previousCameraState)
            }
            updateVideoPauseStatus(false)
        }
    }

    override fun pauseVideoStateInBackGround() {
        coroutineScope.launch(Dispatchers.IO) {
            // Sets the pause flag, then turns the camera off through updateCameraStatus, which
            // also tells the server when the meeting is connected.
            updateVideoPauseStatus(true)
            updateCameraStatus(status = false)
        }

    }

    override fun recordingInitiateAccessStateFlow(): Flow<RecordingInitiateAccess> {
        return inMemoryDataSource.recordingAccessState
    }


    override fun recordingInitiateAccessState(): RecordingInitiateAccess {
        return inMemoryDataSource.recordingAccessState.value
    }

    override suspend fun ringAll(): AVResult<Unit>{
        val callId = inMemoryDataSource.callId.value
        if(callId == null){
            return AVResult.error("Call Id is Empty")
        }
        // After the server accepts, participants are marked as rung and a timer job starts. The
        // job is kept so that cancelRingAll and endMeeting can stop it before ringAllTimerExpired
        // finishes.
        val result = remoteDataSource.callRingAll(callId, true, inMemoryDataSource.deviceId,
            OAuthTokenProvider, SessionIdProvider)
        if(result.status == AVResult.Status.SUCCESS){
            coroutineScope.launch(Dispatchers.IO) {
                markRingingAll(callId)
            }
            ringAllTimerJob = coroutineScope.launch(Dispatchers.IO) {
                ringAllTimerExpired(callId)
            }
            return AVResult.success(Unit)
        }else{
            return AVResult.error("Unable to Ring All")
        }
    }

    override suspend fun ringUser(userId: String): AVResult<Unit>{
        val callId = inMemoryDataSource.callId.value
        if(callId == null){
            return AVResult.error("Call Id is Empty")
        }
        // Works like ringAll for one user. The timer job is stored under the user's ID and
        // replaces any earlier entry for that user.
        val result = remoteDataSource.callRingUser(callId, userId, true,
            inMemoryDataSource.deviceId, OAuthTokenProvider, SessionIdProvider)
        if(result.status == AVResult.Status.SUCCESS){
            coroutineScope.launch(Dispatchers.IO){
                markRingUser(callId, userId)
            }
            val job = coroutineScope.launch(Dispatchers.IO){
                ringUserTimerExpired(userId, callId)
            }
            ringUserTimerJobs[userId] = (job)
            return AVResult.success(Unit)
        }else{
            return AVResult.error("Unable to Ring User")
        }
    }

    override suspend fun sendGesture(gesture: GestureName): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("CallId is Empty or Null")

        // Selecting the already selected gesture removes the vote
        if(inMemoryDataSource.selectedGesture.value == gesture){
            // Example: with YES selected and yes = 3, sending YES again removes the vote, sets
            // NO_VOTE and lowers yes to 2, leaving the other counts unchanged.
            val result = remoteDataSource.removeGesture(callId, gesture.name.lowercase(), inMemoryDataSource.deviceId,
                OAuthTokenProvider, SessionIdProvider)
            if(result.status == AVResult.Status.SUCCESS){
                inMemoryDataSource.updateSelectedGesture(GestureName.NO_VOTE)
                coroutineScope.launch(Dispatchers.IO) {
                    updateGestureWithNoVote(callId)
                }
                // The counts are derived locally after the server succeeds, not reloaded from it.
                inMemoryDataSource.updateGestureVoteCount(
                    GestureVoteCount(
                        no = inMemoryDataSource.gestureVoteCount.value.no - if(gesture == GestureName.NO) 1 else 0,
                        yes = inMemoryDataSource.gestureVoteCount.value.yes - if(gesture == GestureName.YES) 1 else 0,
                        slow = inMemoryDataSource.gestureVoteCount.value.slow - if(gesture == GestureName.SLOW) 1 else 0,
                        fast = inMemoryDataSource.gestureVoteCount.value.fast - if(gesture == GestureName.FAST) 1 else 0,
                        timeOut = inMemoryDataSource.gestureVoteCount.value.timeOut - if(gesture == GestureName.TIMEOUT) 1 else 0
                    )
                )
            }
            return result
        }else{
            val result = remoteDataSource.sendGesture(callId, gesture.name.lowercase(), inMemoryDataSource.deviceId,
                OAuthTokenProvider, SessionIdProvider)
            if(result.status == AVResult.Status.SUCCESS){
                val oldSelectedGesture = inMemoryDataSource.selectedGesture.value
                inMemoryDataSource.updateSelectedGesture(gesture)
                //Notify about the vote
                coroutineScope.launch(Dispatchers.IO) {
                    updateGestureWithParticipant(callId, gesture)
                }
                // Moving a vote adds one to the new gesture and subtracts one from the old.
                // Switching from SLOW to FAST with slow = 2 and fast = 1 gives slow = 1 and fast =
                // 2; coming from NO_VOTE, only the increment applies.
                inMemoryDataSource.updateGestureVoteCount(
                    GestureVoteCount(
                        no = (inMemoryDataSource.gestureVoteCount.value.no + if(gesture == GestureName.NO)  1 else 0) - if(oldSelectedGesture == GestureName.NO) 1 else 0,
                        yes = (inMemoryDataSource.gestureVoteCount.value.yes + if(gesture == GestureName.YES) 1 else 0) - if(oldSelectedGesture == GestureName.YES) 1 else 0,
                        slow = (inMemoryDataSource.gestureVoteCount.value.slow + if (gesture == GestureName.SLOW) 1 else 0) - if(oldSelectedGesture == GestureName.SLOW) 1 else 0,
                        fast = (inMemoryDataSource.gestureVoteCount.value.fast + if (gesture == GestureName.FAST) 1 else 0) - if(oldSelectedGesture == GestureName.FAST) 1 else 0,
                        timeOut = (inMemoryDataSource.gestureVoteCount.value.timeOut + if(gesture == GestureName.TIMEOUT) 1 else 0) - if(oldSelectedGesture == GestureName.TIMEOUT) 1 else 0
                    )
                )
            }

            return result
        }
    }

    override suspend fun sendParticipantsInvite(
        ids: List<String>,
        sendInviteMail: Boolean
    ): AVResult<Unit> {
        // The !! requires a call ID and throws when none is set, unlike most methods here, which
        // return an error instead.
        val result = remoteDataSource.sendInviteParticipants(inMemoryDataSource.callId.value!!, ids, sendInviteMail,
            OAuthTokenProvider, SessionIdProvider)
        meetingLogD("sendParticipantsInvite -> ${result.message}")
        return result
    }

    override suspend fun sendReactions(reaction: String): AVResult<Unit> {
        meetingLogD("send reaction ${reaction}")
        // A single reaction is sent as a map with count 1. On success it is queued in
        // inMemoryDataSource; a failed send queues nothing.
        val reactions = hashMapOf<String, Int>(reaction to 1)
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not available")
        val result = remoteDataSource.sendReactions(callId, reactions, inMemoryDataSource.deviceId,
            OAuthTokenProvider, SessionIdProvider)
        if(result.status == AVResult.Status.SUCCESS){
            inMemoryDataSource.updateSendReactionQueue(reaction)
        }
        meetingLogD("sendReactions api result ${result.status}")
        return result
    }

    override suspend fun sendUpdateMeetingPermission(configuration: MeetingConfiguration): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        if(callId != null){
            return remoteDataSource.updatePermission(callId, configuration,
                inMemoryDataSource.deviceId, OAuthTokenProvider,
                SessionIdProvider)
        }else{
            return AVResult.error("Meeting is not Available")
        }
    }

    suspend fun setAnswerSDP(
        connectionMode: MeetingConnectionMode,
        answerSdp: String,
        remoteIceCandidates: List<RemoteIceCandidatesMessage>
    ) {
        // Applies the server's answer SDP and remote ICE candidates for the given mode. This
        // side's candidates are sent back for each successful result, with the reconnection flag
        // taken from that result. Modes other than AUDIO, VIDEO and DATACHANNEL do nothing.
        if (connectionMode == MeetingConnectionMode.AUDIO) {
            mediaConnectionDataSource.setAudioAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                    if (it.status == AVResult.Status.SUCCESS) {
                        remoteDataSource.sendIceCandidates(
                            getCheckedCallId(),
                            MeetingConnectionMode.AUDIO,
                            it.data!!.iceCandidates,
                            true,
                            it.data!!.reconnection,
                            inMemoryDataSource.deviceId,
                            OAuthTokenProvider,
                            SessionIdProvider
                        )
                    }
                }
        } else if (connectionMode == MeetingConnectionMode.VIDEO) {
            mediaConnectionDataSource.setVideoAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                if (it.status == AVResult.Status.SUCCESS) {
                    remoteDataSource.sendIceCandidates(
                        getCheckedCallId(),
                        MeetingConnectionMode.VIDEO,
                        it.data!!.iceCandidates,
                        true,
                        it.data!!.reconnection,
                        inMemoryDataSource.deviceId,
                        OAuthTokenProvider,
                        SessionIdProvider
                    )
                }
            }
        } else if (connectionMode == MeetingConnectionMode.DATACHANNEL) {
            mediaConnectionDataSource.setDataChannelAnswerSDP(
                answerSdp, remoteIceCandidates.toRemoteIceCandidates()
            ).collect {
                if (it.status == AVResult.Status.SUCCESS) {
                    remoteDataSource.sendIceCandidates(
                        getCheckedCallId(),
                        MeetingConnectionMode.DATACHANNEL,
                        it.data!!.iceCandidates,
                        true,
                        it.data!!.reconnection,
                        inMemoryDataSource.deviceId,
                        OAuthTokenProvider,
                        SessionIdProvider
                    )
                }
            }
        }
    }

    override fun setCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        mediaConnectionDataSource.setCameraStateCallback(cameraStateCallback)
    }

    /**
     * The server has the remote side's candidates ready for the connection of this mode: the
     * connection takes them, and its own candidates are sent back. Modes without a downstream
     * connection here do nothing.
     */
    suspend fun setRemoteIceCandidates(connectionMode: MeetingConnectionMode) {
        when (connectionMode) {
            MeetingConnectionMode.AUDIO -> mediaConnectionDataSource.setAudioRemoteIceCandidates()
                .collect(SetRemoteIceCandidatesAudio(this))
            MeetingConnectionMode.VIDEO -> mediaConnectionDataSource.setVideoRemoteIceCandidates()
                .collect(SetRemoteIceCandidatesVideo(this))
            MeetingConnectionMode.SCREEN -> mediaConnectionDataSource.setScreenRemoteIceCandidates()
                .collect(SetRemoteIceCandidatesScreenShare(this))
            else -> {}
        }
    }

    override fun setServiceCallback(callbacks: GroupCallServiceCallback?) {
        groupcallservicecallback = callbacks
    }

    fun setUserID(userID: String) {
        this.userID = userID
    }

    /**
     * Answers the server's audio offer for the given streams. The answer and the connection state
     * go back through the data channel collector's audio counterpart in this class.
     */
    override suspend fun startAudioDownStreamConnection(
        audioStreamIds: List<String>, offerSdp: String, iceCandidates: List<IceCandidate>
    ) {
        // The lambda lets the data source query the current WebSocket state. The call suspends
        // until the downstream flow completes.
        mediaConnectionDataSource.startAudioDownstreamConnection(
            offerSdp,
            iceCandidates,
            audioStreamIds.toMutableList()
        ) { CliqMeeting.isWebSocketConnected() }.collect(AudioDownStreamCollector(this))
    }

    /**
     * Not a suspend function: it launches on coroutineScope and returns at once. The offer of the
     * local audio goes to the server from AudioUpStreamCollector.
     */
    override fun startAudioUpStreamConnection() {
        coroutineScope.launch(Dispatchers.IO) {
            // The collection runs on coroutineScope for as long as the upstream flow keeps
            // emitting.
            mediaConnectionDataSource.startAudioUpstreamConnection { CliqMeeting.isWebSocketConnected() }
                .collect(AudioUpStreamCollector(this, this@MeetingRepository))
        }
    }

    override suspend fun startDataChannelConnection() {
        // Suspends until the data channel flow completes; each result goes to
        // DataChannelConnectionCollector.
        mediaConnectionDataSource.startDataChannelConnection { CliqMeeting.isWebSocketConnected() }
            .collect(DataChannelConnectionCollector(this))
    }

    override suspend fun startMeeting(isAudioMuted: Boolean,isVideoMuted: Boolean):Flow<AVResult<Unit>> {
        val context = coroutineContext
        // Like joinMeeting, this returns a callback flow that sends the start result and stays
        // open. Without a WebSocket connection the start is retried from the WMS callback.
        return callbackFlow {
            inMemoryDataSource.meetingInitiateTime=CliqMeeting.meetingObserver?.serverTime?:System.currentTimeMillis()
            inMemoryDataSource.meetingState = GroupCallState.CONNECTING
            // When recording is already flagged, its start value is reset to the current server
            // time, or to the device time when the server time is unknown.
            if(inMemoryDataSource.recording.value)inMemoryDataSource.updateRecordingState(true,CliqMeeting.meetingObserver?.serverTime?:System.currentTimeMillis())
            startMeetingForeGroundService(true)

            if(!CliqMeeting.isWebSocketConnected()) {
                this.meetingLogD("startMeeting isWebSocketConnected false")
                CliqMeeting.startMeetingWaitForWMSConnection = true
                // The call is started once the WMS connection is available
                if(CliqMeeting.meetingObserver?.isMeetingLibraryWMSEnabled==true)
                    WebSocketConnectionHandler.setWmsConnectionCallback(object : WMSConnectionCallback {
                        // restart runs at most once per wait. The first of onConnect, onNetworkUp
                        // or onReconnect clears the flag and re-runs startMeeting in the captured
                        // caller context, forwarding its results into this flow; later events
                        // return early.
                        private fun restart() {
                            if (!CliqMeeting.startMeetingWaitForWMSConnection) return
                            CliqMeeting.startMeetingWaitForWMSConnection = false
                            CoroutineScope(context).launch {
                                startMeeting(isAudioMuted, isVideoMuted).collect { this@callbackFlow.trySendBlocking(it) }
                            }
                        }

                        override fun onBeforeConnect() {}
                        override fun onConnect() = restart()
                        override fun onDisConnect() {}
                        override fun onNetworkUp() = restart()
                        override fun onOpen() {}
                        override fun onReconnect() = restart()
                    })
            }
            else {
                this.meetingLogD("startMeeting isWebSocketConnected true")
                CliqMeeting.startMeetingWaitForWMSConnection = false

                // The title is cut to 30 characters, so a 45-character title sends its first 30
                // and shorter titles go unchanged. The scope IDs must be set, or the !! throws,
                // and the meeting configuration must be a MeetingConfiguration.
                val result = remoteDataSource.startGroupCall(
                    inMemoryDataSource.meetingTitle.value.substring(
                        0,
                        if (inMemoryDataSource.meetingTitle.value.length < 30) inMemoryDataSource.meetingTitle.value.length else 30
                    ), inMemoryDataSource.groupCallType, getMeetingConfigurationValue() as MeetingConfiguration, isAudioMuted, isVideoMuted,inMemoryDataSource.recordingIndex.value,inMemoryDataSource.selectedSpeakersList.value, inMemoryDataSource.selectedCohostList.value, CallScope(
                        if (inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL,
                        inMemoryDataSource.meetingScope.ids!!), inMemoryDataSource.deviceId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.scheduledHostId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.conferenceSkey, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.eventId, (inMemoryDataSource.meetingEventsDetails.value as MeetingEventsDetails?)?.calendarUid, inMemoryDataSource.gridLayoutSize,inMemoryDataSource.isHdVideoQuality,OAuthTokenProvider,SessionIdProvider
                )

                trySendBlocking(result)
            }
            awaitClose()
        }
    }

    override fun startMeetingForeGroundService(isHost:Boolean) {
        // Starts MeetingService with the CREATESERVICE action and the user, host flag and title as
        // extras, then marks a meeting as ongoing.
        CliqMeeting .context.run {
            val intent = Intent(this, MeetingService::class.java)
            intent.putExtra("action", "CREATESERVICE")
            intent.putExtra("userId", CliqMeeting.userId)
            intent.putExtra("isHost",isHost)
            intent.putExtra("meetingTitle",inMemoryDataSource.meetingTitle.value)
            // API 26 and above starts it as a foreground service. Older versions start the service directly.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) ContextCompat.startForegroundService(
                CliqMeeting .context,intent)
            else CliqMeeting .context.startService(intent)
            CliqMeeting.updateOngoingMeeting(true)
        }
    }

    override suspend fun startRecording(): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        return when{
            callId != null -> {
                // On success, the recording index from the response, or 0 when it is absent,
                // becomes the recording state and is announced over the data channel with the
                // user's name.
                val startRecordingResponse = remoteDataSource.startRecording(callId,inMemoryDataSource.deviceId,OAuthTokenProvider,SessionIdProvider)
                if(startRecordingResponse.status==AVResult.Status.SUCCESS){

                    inMemoryDataSource.updateRecordingState(true,startRecordingResponse.data?.recordingData?.index ?: 0L)
                    mediaConnectionDataSource.sendRecordingToDataChannel(callId,userID,CliqMeeting.userName,true,inMemoryDataSource.recordingIndex.value)
                    AVResult.success(Unit)
                }
                else AVResult.error(startRecordingResponse.message.toString())

            }
            else -> AVResult.error("Meeting is not Available")


        }
    }

    override suspend fun startScheduledMeeting(isVideoMuted: Boolean,isAudioMuted: Boolean,conferenceSkey:String) {
        // Unlike startMeeting, missing scope IDs become an empty list, and the server result is
        // not returned or stored.
        remoteDataSource.startScheduledGroupCall(
            inMemoryDataSource.meetingTitle.value.substring(
                0,
                if (inMemoryDataSource.meetingTitle.value.length < 30) inMemoryDataSource.meetingTitle.value.length else 30
            ),
            inMemoryDataSource.groupCallType,
            isAudioMuted,
            isVideoMuted,
            CallScope(
                if (inMemoryDataSource.meetingScope.type == MeetingType.CHAT) CallScopeType.CHAT else CallScopeType.PERSONAL,
                inMemoryDataSource.meetingScope.ids ?: listOf()
            )
            , inMemoryDataSource.deviceId,
            conferenceSkey,
            inMemoryDataSource.gridLayoutSize,
            inMemoryDataSource.isHdVideoQuality,
            OAuthTokenProvider,
            SessionIdProvider
        )
    }

    override suspend fun startScreenShareDownStreamConnection(
        screenShareUserId: String,
        offerSdp: String,
        iceCandidates: List<IceCandidate>
    ) {
        // Suspends until the downstream connection flow completes.
        mediaConnectionDataSource.startScreenShareDownstreamConnection(offerSdp, iceCandidates) { CliqMeeting.isWebSocketConnected() }
            .collect(ScreenShareDownStreamCollector(this, screenShareUserId))
    }

    override suspend fun startStreaming(): AVResult<StreamingDetails> {
        val callId = inMemoryDataSource.callId.value
        return when{
            callId != null -> {
                // On success the returned stream ID forms both the link under /huddlestream/ and
                // the stored ID. On failure streaming is reset to IDLE with an empty link and ID.
                val startStreamingResponse = remoteDataSource.startStreaming(callId,inMemoryDataSource.deviceId,OAuthTokenProvider,SessionIdProvider)
                if(startStreamingResponse.status== AVResult.Status.SUCCESS){
                    val streamingDetails=com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails(
                        StreamingState.STARTED,"${CliqMeeting.baseUrl}/huddlestream/${startStreamingResponse.data}", startStreamingResponse.data.toString()
                    )
                    inMemoryDataSource.updateStreamingDetail(streamingDetails)
                    AVResult.success(streamingDetails)
                }
                else {
                    inMemoryDataSource.updateStreamingDetail(com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails(
                        StreamingState.IDLE, "", ""
                    ))
                    AVResult.error(startStreamingResponse.message.toString())
                }

            }
            else -> AVResult.error("Meeting is not Available")

        }
    }

    override suspend fun startVideoDownStreamConnection(videoStreamIds: List<String>, offerSdp: String, iceCandidates: List<IceCandidate>) {
        mediaConnectionDataSource.startVideoDownstreamConnection(offerSdp, iceCandidates, videoStreamIds.toMutableList()) { CliqMeeting.isWebSocketConnected() }
            .collect(VideoDownStreamCollector(this))
    }

    override fun startVideoRenegotiate() {
        // Only asks the media data source to renegotiate the video upstream; no server call is
        // made here.
        mediaConnectionDataSource.renegotiateVideoUpstreamConnection()
    }

    override suspend fun startVideoUpStreamConnection() {
        this.meetingLogD("startVideoUpStreamConnection results")
        // Only launches the upstream setup on coroutineScope and returns; the results go to
        // VideoUpStreamCollector.
        coroutineScope.launch(Dispatchers.IO) {
            mediaConnectionDataSource.startVideoUpstreamConnection { CliqMeeting.isWebSocketConnected() }
                .collect(VideoUpStreamCollector(this, this@MeetingRepository))
        }
    }

    override suspend fun stopRecording(): AVResult<Unit> {
        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        // An index of 0 means no active recording here, matching the 0 stored on stop and the
        // fallback in startRecording. Such a call fails without contacting the server.
        if (inMemoryDataSource.recordingIndex.value == 0L) {
            return AVResult.error("recording index is empty or null")
        }

        val result = remoteDataSource.stopRecording(callID, inMemoryDataSource.recordingIndex.value, inMemoryDataSource.deviceId, OAuthTokenProvider, SessionIdProvider)
        if (result.status == AVResult.Status.SUCCESS) {
            inMemoryDataSource.updateRecordingState(false, 0L)
            mediaConnectionDataSource.sendRecordingToDataChannel(callID, userID, CliqMeeting.userName, false, inMemoryDataSource.recordingIndex.value)
            return AVResult.success(Unit)
        }
        return AVResult.error(result.message.toString())
    }

    override suspend fun stopStreaming(): AVResult<Unit> {
        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        val result = remoteDataSource.stopStreaming(callID, inMemoryDataSource.deviceId, OAuthTokenProvider, SessionIdProvider)
        if (result.status == AVResult.Status.SUCCESS) {
            inMemoryDataSource.updateStreamingDetail(StreamingDetails(StreamingState.STOPPED, "",""))
        }
        return result
    }

    override suspend fun switchMeetingLayout(): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        // Toggles the layout: from ACTIVESPEAKER it requests GRID, and from any other layout it
        // requests ACTIVESPEAKER. The local layout changes only after success.
        val switchLayout = if(inMemoryDataSource.meetingLayout.value == MeetingLayout.ACTIVESPEAKER) MeetingLayout.GRID else MeetingLayout.ACTIVESPEAKER
        val result = remoteDataSource.switchLayout(callId, OAuthTokenProvider, SessionIdProvider, switchLayout, inMemoryDataSource.deviceId)
        if (result.status == AVResult.Status.SUCCESS) {
            inMemoryDataSource.udpateMeetingLayout(switchLayout)
        }
        return result

    }

     override suspend fun unMuteButtonState() = inMemoryDataSource.muteAllButtonClicked

     override suspend fun unMuteRestrictButtonState() = inMemoryDataSource.unMuteRestrictedButtonClicked

    override fun updateBluetoothDevice(isConnected: Boolean, deviceName: String) {
        // A disconnect clears the stored device name instead of keeping the last one.
        if (isConnected) {
            inMemoryDataSource.connectedBluetoothDevice.value = deviceName
        } else {
            inMemoryDataSource.connectedBluetoothDevice.value  = ""
        }
    }

    override fun updateCallId(callId: String) {
        this.meetingLogD("updating the callId $callId")
        inMemoryDataSource.updatecallId(callId = callId)
    }

    /**
     * Outside a connected meeting, only the local track and the stored status change, and success
     * returns without a server call. When connected, turning the camera on first creates the
     * camera track and video upstream if they are missing; then the status is updated locally and
     * sent to the server, whose result is returned.
     */
    override suspend fun updateCameraStatus(status: Boolean): AVResult<Unit> {

        // Outside a connected meeting the camera state is only applied locally
        if (inMemoryDataSource.meetingState != GroupCallState.CONNECTED) {
            if (status && !mediaConnectionDataSource.isVideoUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED ) {
                val captureSpec = CliqMeeting.videoCaptureSpec
                createCameraVideoTrack(captureSpec)
                startVideoUpStreamConnection()
            }
            mediaConnectionDataSource.updateCameraStatus(status)
            coroutineScope.launch(Dispatchers.IO) {
                UpdateCameraStatusLaunchBlock(this@MeetingRepository, status).invoke()
            }
            return AVResult.success(Unit)
        }

        val callID = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
        if (status && !mediaConnectionDataSource.isVideoUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED ) {
            val captureSpec = CliqMeeting.videoCaptureSpec
            createCameraVideoTrack(captureSpec)
            startVideoUpStreamConnection()
        }
        mediaConnectionDataSource.updateCameraStatus(status)

        coroutineScope.launch(Dispatchers.IO) {
            UpdateCameraStatusLaunchBlock(this@MeetingRepository, status).invoke()
        }

        // disable is the inverse of status, so turning the camera on sends disable = false.
        val result = remoteDataSource.sendAVStatus(callID, AVStatusMode.VIDEO, !status, inMemoryDataSource.deviceId, OAuthTokenProvider, SessionIdProvider)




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

	override fun updateGroupCallState(groupCallState: GroupCallState) {
		inMemoryDataSource.meetingState = groupCallState
	}

	override fun updateGroupCallType(groupCallType: GroupCallType) {
		inMemoryDataSource.groupCallType = groupCallType
	}

	override suspend fun updateInviteLinkAccess(allowExternalUser: Boolean): AVResult<Unit> {
		// The invite flag changes locally only after the server accepts; a failure returns the
		// server message, or an empty one.
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		val result = remoteDataSource.updateInviteAccess(
			callId = callId,
			allowExternalUser = allowExternalUser,
			deviceId = inMemoryDataSource.deviceId,
			OAuthTokenProvider,
			SessionIdProvider
		)

		return if (result.status == AVResult.Status.SUCCESS) {
			inMemoryDataSource.updateExternalUserInvite(allow = allowExternalUser)
			AVResult.success(data = Unit)
		} else {
			AVResult.error(message = result.message.orEmpty())
		}
	}

	override fun updateIsHdVideoQuality(isHdVideo: Boolean) {
		inMemoryDataSource.isHdVideoQuality = isHdVideo
	}

	override fun updateMeetingEventsDetails(eventDetails: MeetingEventsDetails) {
		inMemoryDataSource.updateMeetingEventsDetails(eventDetails = eventDetails)
	}

	override fun updateMeetingFeatureConfigurations(meetingFeatureConfigurations: ArrayList<MeetingFeatureConfigurations>) {
		inMemoryDataSource.meetingFeatureConfigurations = meetingFeatureConfigurations
	}

	override fun updateMeetingHostName(hostName: String) {
		inMemoryDataSource.hostName = hostName
	}

	override fun updateMeetingPermission(configuration: MeetingConfiguration) {
		inMemoryDataSource.updateMeetingConfiguration(meetingPermissionConfiguration = configuration)
	}

	override fun updateMeetingScope(meetingScope: MeetingScope) {
		inMemoryDataSource.meetingScope = meetingScope
	}

	override fun updateMeetingTitle(title: String) {
		inMemoryDataSource.updateMeetingTitle(title = title)
	}

	override suspend fun updateMicStatus(status: Boolean): AVResult<Unit> {
		// While unmute is restricted, nothing changes and success is returned; the restriction
		// snack bar is shown unless the user is SILENT.
		if (inMemoryDataSource.unMuteRestricted.value) {
			val memberType = userMemberTypeFlow.first()
			if (memberType != MemberType.SILENT) {
				inMemoryDataSource.updateShowUnMuteRestrictedSnackBar(true)
			}
			return AVResult.success(data = Unit)
		}
		// Before connecting, and when not joined as an added device, mic changes stay local and no
		// server call is made.
		if (inMemoryDataSource.meetingState != GroupCallState.CONNECTED
			&& inMemoryDataSource.connectedViewType != ConnectedViewType.ADDEDASDEVICE
		) {
			// ON_DEMAND users add or remove the audio track itself instead of muting it; the
			// upstream is created the first time the mic is turned on.
			if (inMemoryDataSource.memberType.value == MemberType.ON_DEMAND) {
				if (status) {
					createAudioTrack()
					if (!mediaConnectionDataSource.isAudioUpstreamCreated()) {
						startAudioUpStreamConnection()
					}
					coroutineScope.launch(Dispatchers.IO) {
						storeLocalOnlyMicStatus(status)
					}
					return AVResult.success(data = Unit)
				} else {
					removeAudioTrack()
					coroutineScope.launch(Dispatchers.IO) {
						storeLocalOnlyMicStatus(status)
					}
					return AVResult.success(data = Unit)
				}
			}
			if (status && !mediaConnectionDataSource.isAudioUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED) {
				createAudioTrack()
				startAudioUpStreamConnection()
			}
			mediaConnectionDataSource.updateMicStatus(status)
			// Turning the mic on hides the mute snack bar; either change hides the unmute snack
			// bar.
			if (status) {
				inMemoryDataSource.updateShowMuteSnackBar(false)
			}
			inMemoryDataSource.updateShowUnMuteSnackBar(false)
			coroutineScope.launch(Dispatchers.IO) {
				storeLocalOnlyMicStatus(status)
			}
			return AVResult.success(data = Unit)
		}
		// Connected meetings, and clients added as a device, need a call ID from here on.
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")

		if (inMemoryDataSource.memberType.value == MemberType.ON_DEMAND) {
			if (status) {
				createAudioTrack()
				if (!mediaConnectionDataSource.isAudioUpstreamCreated()) {
					startAudioUpStreamConnection()
				}
			} else {
				removeAudioTrack()
			}
		} else {
			if (status && !mediaConnectionDataSource.isAudioUpstreamCreated() && inMemoryDataSource.meetingState == GroupCallState.CONNECTED) {
				createAudioTrack()
				startAudioUpStreamConnection()
			}
			mediaConnectionDataSource.updateMicStatus(status)
			if (status) {
				inMemoryDataSource.updateShowMuteSnackBar(false)
			}
			inMemoryDataSource.updateShowUnMuteSnackBar(false)
		}

		// The stored status is updated in the background before the server call, so the UI state
		// changes even if sendAVStatus fails.
		coroutineScope.launch(Dispatchers.IO) {
			storeServerReportedMicStatus(status)
		}
		return remoteDataSource.sendAVStatus(
			callId = callId,
			mode = AVStatusMode.AUDIO,
			disable = !status,
			deviceId = inMemoryDataSource.deviceId,
			OAuthTokenProvider,
			SessionIdProvider
		)
	}

	override fun updateMigratedCallOnetoOneStream(isOneToOneCallStreamClosed: Boolean) {
		inMemoryDataSource.oneToOneCallStreamClosed = isOneToOneCallStreamClosed
	}

	override suspend fun updateMuteAll(muteAll: Boolean): AVResult<Unit> {
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		// Host and co-host IDs from the local store are sent as allowedUserList, along with the
		// current unmute-restriction button state. The mute-all button state changes only after
		// success.
		val allowedUserList = localDataSource.getHostAndCohostUserIds(callId)
		val result = remoteDataSource.updateMuteAll(
			callId = callId,
			muteAll = muteAll,
			deviceId = inMemoryDataSource.deviceId,
			allowedUserList = allowedUserList,
			unMuteRestricted = inMemoryDataSource.unMuteRestrictedButtonClicked.value,
			OAuthTokenProvider,
			SessionIdProvider
		)

		if (result.status == AVResult.Status.SUCCESS) {
			coroutineScope.launch(Dispatchers.IO) {
				updateMuteAllButtonState(muteAll)
			}
		}
		return result
	}

	override suspend fun updateMuteAllRestriction(restrictUnMute: Boolean): AVResult<Unit> {
		val callId = inMemoryDataSource.callId.value ?: return AVResult.error("Meeting is not Available")
		// The restriction button state is updated locally in the background, whatever the server
		// returns.
		coroutineScope.launch(Dispatchers.IO) {
			inMemoryDataSource.updateUnMuteRestrictedButton(restrictUnMute)
		}

		return remoteDataSource.updateUnMuteRestrict(
			callId = callId,
			unMuteRestricted = restrictUnMute,
			deviceId = inMemoryDataSource.deviceId,
			OAuthTokenProvider,
			SessionIdProvider
		)
	}

    override fun updateMuteAllSnackBarStatus(muteAllSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowMuteSnackBar(muteAllSnackBarStatus)
    }

    override suspend fun updateMuteUser(mute: Boolean, userId: String): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        if (callId != null) {
            // Sends the current unmute-restriction button state along with the mute request;
            // nothing local changes.
            val result = remoteDataSource.updateUnMuteUser(
                callId,
                mute,
                userId,
                inMemoryDataSource.unMuteRestrictedButtonClicked.value,
                inMemoryDataSource.deviceId,
                OAuthTokenProvider,
                SessionIdProvider
            )
            return result
        } else {
            return AVResult.error("Meeting is not Available")
        }
    }

    override fun updateUnMuteAllSnackBarStatus(unMuteAllSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowUnMuteSnackBar(unMuteAllSnackBarStatus)
    }

    override fun updateZomojiList() {
        coroutineScope.launch(Dispatchers.IO) {
            // The observer must exist, or the !! throws. The full list is requested only when
            // reactionView is "all", and each zomoji's drawable is also indexed by its ID in
            // zomojiImageMap.
            val map = CliqMeeting.meetingObserver?.getZomojiList(
                (getMeetingConfigurationValue() as MeetingConfiguration).reactionView == "all"
            )!!
            inMemoryDataSource.updateZomojiMapList(map)
            map.values.forEach {
                it.forEach { zomoji ->
                    inMemoryDataSource.zomojiImageMap[zomoji.zomojiId] = zomoji.zomojiDraw
                }
            }
        }
    }

    override fun updateUnMuteRestrictedSnackBarStatus(unMuteRestrctSnackBarStatus: Boolean) {
        inMemoryDataSource.updateShowUnMuteRestrictedSnackBar(unMuteRestrctSnackBarStatus)
    }

    override fun updateOutputAudioSource(audioSource: AudioSource) {
        // The lock keeps the stored source and the audio manager switch paired when two threads
        // change the output at once.
        synchronized(this) {
            inMemoryDataSource.updateOutputAudioState(audioSource)
            ZCAudioManager.getAudioManager()?.switchAudio(audioSource)
        }
    }

    override suspend fun updateStreamingLinkAccess(allowExternalUser: Boolean): AVResult<Unit> {
        val callId = inMemoryDataSource.callId.value
        if (callId != null) {
            // Local stream access changes only after success; a failure returns the server
            // message, or an empty one.
            val response = remoteDataSource.updateStreamingAccess(
                callId,
                inMemoryDataSource.deviceId,
                allowExternalUser,
                OAuthTokenProvider,
                SessionIdProvider
            )
            if (response.status == AVResult.Status.SUCCESS) {
                inMemoryDataSource.updateExternalUserStream(allowExternalUser)
                return AVResult.success(Unit)
            } else {
                return AVResult.error(response.message?: "")
            }
        }
        return AVResult.error("Meeting is not Available")
    }

    override fun updateSilentUserSnackBar(showSnackBar: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSilentUserSnackBarState(showSnackBar)
        }
    }

    override fun updateRemoteRecordingAlertBoxStatus(show: Boolean) {
        inMemoryDataSource.updateRecordingAlertBox(show)
    }

    override fun updateSelectedSpeakersList(selectedSpeakersList: ArrayList<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSelectedSpeakerList(selectedSpeakersList)
        }
    }

    override fun updateSelectedCohostList(selectedCohostList: ArrayList<String>) {
        coroutineScope.launch(Dispatchers.IO) {
            inMemoryDataSource.updateSelectedCohostList(selectedCohostList)
        }
    }

    override fun updateRingUser(isRinging: Boolean, userId: String) {
        // Ring flags are written to the local store in the background, and only when a call ID
        // exists.
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue())?.let { callId ->
                localDataSource.updateRingUser(callId, userId, isRinging)
            }
        }
    }

    override fun updateRingAllData(isRingAll: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            (getCallIdValue())?.let { callId ->
                localDataSource.updateRingAll(callId, isRingAll)
            }
        }
    }

    override fun updateRecordingInitiateAccessState(accessState: RecordingInitiateAccess) {
        inMemoryDataSource.updateRecordingInitiateAccessState(accessState)
    }

    override fun updateRecordingStatus(isRecording: Boolean) {
        // A running recording is stamped with the server time when known, or the device time
        // otherwise; stopping stores 0.
        inMemoryDataSource.updateRecordingState(
            isRecording,
            if (isRecording) CliqMeeting.meetingObserver?.serverTime
                ?: System.currentTimeMillis() else 0
        )

    }

    override fun updateStopIncomingRingState(stopIncomingRing: Boolean) {
        inMemoryDataSource.stopIncomingRingState.value = stopIncomingRing
    }

    override fun updateVideoPauseStatus(pause: Boolean) {
        this.meetingLogD("updateVideoPauseStatus() called with: pause = ${pause}")
        inMemoryDataSource.updateVideoPauseStatus(pause)
    }

    override fun updateViewType(viewType: String) {
        inMemoryDataSource.viewType = viewType
    }
}
