/*
 * Acts as the single entry point a host app uses to run group meetings: it stores identity and
 * context, builds the meeting repository, starts, joins or converts meetings, routes incoming WMS
 * messages and sets up audio output. `initialize` must run first, because the lateinit fields and
 * `meetingRepository` are filled only there. Until then most calls do nothing through `?.`, but
 * any path that reads `context` or `userId` throws. Start and join paths ask the host's
 * `MeetingObserver` for a WMS token and open the library's own socket only when the host enables
 * it. They then push settings into the repository and launch `GroupCallActivity` or
 * `MeetingService`. Audio routing is chosen once by `initAudioManager` and then kept current by
 * `audioCallBacks`.
 */
package com.zoho.cliq_meeting

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.av_core.audiomanager.ZCAudioManager
import com.zoho.av_core.constants.AudioSource
import com.zoho.av_core.webrtcconnection.VideoCaptureSpec
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq_meeting.commons.ZohoCallsException
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.datasources.MeetingRepository
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StartRingingMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGroupCallTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingDetailsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.JoinMeetingUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateCurrentAudioStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateViewType
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.GroupCallSessionValidator
import com.zoho.cliq_meeting.groupcall.utils.OprSession
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import com.zoho.wms.common.pex.credentials.OauthToken
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object there is one instance per process, so every field below is shared by all
 * callers and by every coroutine launched from `coroutineScope`.
 */
object CliqMeeting {
    /**
     * Only `initialize` assigns these, and reading any of them earlier throws
     * UninitializedPropertyAccessException. `userId` is compared against ring targets and host ids
     * in `onWMSMessage`.
     */
    lateinit var userId: String
    /**
     * Used to start activities, services and the audio manager. Activities are started with
     * FLAG_ACTIVITY_NEW_TASK, so an application context works here.
     */
    lateinit var context: Context
    lateinit var userName: String
    lateinit var baseUrl: String
    lateinit var userAgent: String


    /**
     * Stays null until `initialize`, and nearly every call reaches it through `?.`, so before that
     * point those calls silently do nothing.
     */
    var meetingRepository: BaseMeetingRepository? = null
    /**
     * The repository is given this same scope in `initialize`. Re-initializing cancels it and
     * makes a new one, which stops every job launched from the previous scope, including WMS
     * connection jobs.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Passed to every `createCameraVideoTrack` call in this object; replacing it affects only
     * tracks created afterwards.
     */
    internal var videoCaptureSpec: VideoCaptureSpec = VideoCaptureSpec(640, 480, 15)

    var startMeetingWaitForWMSConnection = false

    /**
     * Takes effect only for camera tracks created after the call; a track that already exists
     * keeps its old spec.
     */
    fun setVideoCaptureSpec(videoCaptureSpec: VideoCaptureSpec) {
        this.videoCaptureSpec = videoCaptureSpec
    }

    @JvmStatic
    fun endMeeting() {
        meetingRepository?.endMeeting(false)

    }

    @JvmStatic
    fun getCallId(): String? {
        return meetingRepository?.callId
    }

    /**
     * The source depends on who owns the WMS socket: the library's `WebSocketConnectionHandler`
     * when the host enables library WMS, otherwise the host. The result is "" when no observer is
     * set.
     */
    @JvmStatic
    fun getSessionId() : String {
        return if (meetingObserver?.isMeetingLibraryWMSEnabled() == true){
            WebSocketConnectionHandler.sessionId.value
        }else{
            meetingObserver?.getWMSSessionID() ?: ""
        }
    }

    private fun getClientParamsForWhiteBoard(): String {
        val json = JSONObject()
        json.put("id", meetingRepository?.callId)
        json.toString()
        return json.toString()
    }

    fun getHostId(): String? {
        return meetingRepository?.hostId
    }

    /**
     * Only the public `initAudioManager(context)` uses this, to choose between earphone and
     * speaker for video calls.
     */
    private fun getGroupCallType(): GroupCallType {
        val useCase = GetGroupCallTypeUseCase(meetingRepository)
        // With no repository there is no call type yet; the repository's own default is AUDIO.
        return useCase.invoke() ?: GroupCallType.AUDIO
    }


    /**
     * Implemented by the host app. The library calls back through it for profile and chat
     * navigation, avatar rendering, contacts, tokens, WMS domain and session details, the state of
     * the one-to-one call, and zomoji data.
     */
    interface MeetingObserver {
        fun openUserProfile(context: Context, userId: String, userName: String)
        /**
         * Composable so the host can draw user avatars directly inside the library's Compose
         * screens, using the layout parameters passed in.
         */
        @Composable
        fun loadUserImage(
            userId: String,
            userName: String,
            isCircular: Boolean,
            modifier: Modifier,
            alignment: Alignment,
            contentScale: ContentScale,
            alpha: Float,
            placeHolderResId: Int,
            colorFilter: ColorFilter?,
            showBackground: Boolean
        )
        fun chatWithUser(userId: String)
        fun fetchContacts(): Flow<List<User>>
        fun isOneToOneCallServiceRunning(): Boolean
        fun openStreamingView(currentUserId: String, conferenceId: String?)
        fun isDarkMode(): Boolean
        fun getOneToOneCallCallId(): String?
        fun closeOneToOneStream()
        fun getOAuthTokenForHeader() : String
        @Throws(ZohoCallsException::class, InterruptedException::class)
        fun getIAMToken(): String
        @Throws(ZohoCallsException::class, InterruptedException::class)
        fun getIAMTokenExpiry(): Long
        /**
         * Callback-based, so every caller here opens the WMS connection inside the callback,
         * whenever the token arrives. This may happen after the rest of the start or join path has
         * already moved on.
         */
        fun getWMSOauthToken(onSuccess: (OauthToken) -> Unit)
        fun getWMSSessionID() : String
        fun getWMSDomain() : String?
        fun getWMSSubDomain() : String?
        fun getThemeColor() : Int
        fun getServerTime() : Long
        fun getLogFileDir(): File
        /**
         * Selects between the library's own socket and the host's for session ids, connection
         * state, opening WMS connections and filtering messages in `onWMSMessage`.
         */
        fun isMeetingLibraryWMSEnabled(): Boolean
        @Throws(JSONException::class)
        fun getOneToOneAVState() : JSONObject
        fun webSocketConnected(): Boolean
        fun getOrgOrNetworkName(): String?
        fun getUsersDetails(userResponseIdList: List<UserResponse>): ArrayList<User>
        suspend fun getZomojiList(getAllZomojis : Boolean): Map<String, ArrayList<ZomojiData>>?
        suspend fun getBasicZomojis(): ArrayList<ZomojiData>?
    }

    /**
     * May stay null. Every read falls back through `?.`, so token fetches and WMS connections are
     * skipped, and `isWebSocketConnected` returns false.
     */
    var meetingObserver : MeetingObserver? = null
    /**
     * Read only inside `initialize` when the RetrofitBuilder is made, so changing it later does
     * not affect an existing repository.
     */
    var enableLogs : Boolean = true

    /**
     * Only `updateOngoingMeeting` writes it. `onWMSMessage` reads it to decide whether ring echoes
     * should update ringing state.
     */
    private val _isMeetingOngoing = MutableStateFlow(false) // Track meeting state
    @JvmStatic
    var isMeetingOngoing : StateFlow<Boolean> =_isMeetingOngoing.asStateFlow()



    /**
     * A non-null title overwrites the stored one; a null title leaves the previous title in place.
     * PERSONAL scope skips the create screen and starts an ad hoc meeting directly, defaulting to
     * AUDIO. Other scopes open `GroupCallActivity` with viewType "CREATE".
     */
    private fun openCreatePage(meetingScope: MeetingScope, title: String?, groupCallType: GroupCallType?) {
        if (title != null) {
            meetingRepository?.updateMeetingTitle(title)
        }

        meetingRepository?.updateMeetingScope(meetingScope)

        if (meetingScope.type == MeetingType.PERSONAL) {
            startAdhocMeeting(groupCallType?: GroupCallType.AUDIO)
        } else {
            // The create screen starts in the mode that was asked for.
            groupCallType?.let { meetingRepository?.updateGroupCallType(it) }
            val intent = Intent(context, GroupCallActivity::class.java)
            // Starting an activity from a non-Activity context needs this flag on Android.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("viewType", "CREATE")
            context.startActivity(intent)
        }
    }

    /**
     * When the host reports a running one-to-one call, the coroutine returns and no meeting
     * starts, and the caller is not told.
     */
    private fun startAdhocMeeting(groupCallType: GroupCallType) {
        coroutineScope.launch {
            if (CliqMeeting.meetingObserver?.isOneToOneCallServiceRunning() == true) {
                return@launch
            }
            startAdhocMeetingCoroutine(groupCallType)
        }
    }

    /**
     * The encrypted id is stored before the coroutine runs, so it stays set even when a running
     * one-to-one call then stops the join. The call inside the coroutine goes to a two-argument
     * `openJoinPage` on the CoroutineScope receiver, not back to this method.
     */
    private fun openJoinPage(callId: String, encryptedId: String?, meetingJoinObserver: MeetingStartJoinObserver?) {
        meetingRepository?.updateEncryptedId(encryptedId)
        coroutineScope.launch{
            if (CliqMeeting.meetingObserver?.isOneToOneCallServiceRunning() == true) {
                return@launch
            }
            // Fetches the meeting details, reports the result and opens the join screen.
            this.openJoinPage(callId, meetingJoinObserver)
        }
    }

    internal fun updateOngoingMeeting(isOngoingMeeting : Boolean){
        _isMeetingOngoing.value = isOngoingMeeting
    }
    /**
     * For a migrated call the view type is set to "CONNECTED" before the activity opens, so it
     * shows the in-call view. Unlike the create path, no viewType extra is put on the intent.
     */
    @JvmStatic
    fun openGroupCallView(isMigratedCall: Boolean) {
        if (isMigratedCall){
            meetingRepository?.let {
                UpdateViewType(it).invoke("CONNECTED")
            }
        }
        val intent = Intent(context, GroupCallActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Turns the running one-to-one call into a group meeting started by this user. A
     * conferenceType of "audio" gives AUDIO and any other value gives VIDEO; JSONObject.get throws
     * JSONException when the key is missing. The type, the view type, the audio manager and the
     * A/V state are all handled on the calling thread before the coroutine starts.
     */
    @JvmStatic
    fun startConvertedMeeting(handleDownstreamMessage: String?, message: String) {
        val groupCallType = if (JSONObject(message).get("conferenceType").equals("audio")) GroupCallType.AUDIO else GroupCallType.VIDEO
        meetingRepository?.updateGroupCallType(groupCallType)
        meetingRepository?.updateViewType("CONNECTED")
        initAudioManager()
        meetingRepository?.updateMigratedCallOnetoOneStream(false)
        // The one-to-one state is captured once, before the launch. Mic, camera and output source
        // then copy it even if it changes while tracks are being created.
        val audioVideoState = meetingObserver?.getOneToOneAVState()
        coroutineScope.launch(Dispatchers.IO) {
            meetingRepository?.createAudioTrack()
            meetingRepository?.updateMicStatus(audioVideoState?.getBoolean("isMicEnable") ?: false)
            if (groupCallType == GroupCallType.VIDEO) {
                meetingRepository?.createCameraVideoTrack(videoCaptureSpec)
                meetingRepository?.updateCameraStatus(audioVideoState?.getBoolean("isCamEnable") ?: false)
            }
            val audioState = audioVideoState?.get("audioState") as String
            // Maps the stored state onto a source: "speaker" gives SPEAKER, "bluetooth" gives
            // BLUETOOTH, and any other string, for example "earpiece", gives EARPHONE.
            val audioSource = if (audioState == "speaker") {
                AudioSource.SPEAKER
            } else if (audioState == "bluetooth") {
                AudioSource.BLUETOOTH
            } else {
                AudioSource.EARPHONE
            }
            meetingRepository?.updateOutputAudioSource(audioSource)
            // The foreground service starts before the stored WMS messages are replayed. The
            // replay feeds handleConferenceStart and then handleDownstreamConnected, in that
            // order, to the repository as non-push messages.
            meetingRepository?.startMeetingForeGroundService(true)
            meetingRepository?.onWMSMessage("handleConferenceStart", message, false)
            if (handleDownstreamMessage != null) {
                meetingRepository?.onWMSMessage("handleDownstreamConnected", handleDownstreamMessage, false)
            }
        }
    }

    /**
     * Joins the group meeting that replaced a one-to-one call. conferenceId and conferenceType are
     * read with getString, so a missing key throws JSONException before anything is launched. The
     * call id is stored before the details are fetched. If the fetch is not SUCCESS, including a
     * null result, nothing further happens.
     */
    @JvmStatic
    fun joinConvertedMeeting(handleDownstreamMessage: String?, message: String) {
        val jsonObject = JSONObject(message)
        val callid = jsonObject.getString("conferenceId")
        val conferenceType = jsonObject.getString("conferenceType")
        coroutineScope.launch {
            meetingRepository?.updateMigratedCallOnetoOneStream(false)
            val audioVideoState = meetingObserver?.getOneToOneAVState()
            val getMeetingDetailsUseCase = GetMeetingDetailsUseCase(meetingRepository)
            meetingRepository?.updateCallId(callid)
            val result = getMeetingDetailsUseCase.invoke(true)
            if (result?.status != AVResult.Status.SUCCESS) {
                return@launch
            }
            meetingRepository?.createAudioTrack()
            meetingRepository?.updateMicStatus(audioVideoState?.getBoolean("isMicEnable") ?: false)
            val groupCallType = if (conferenceType == "audio") GroupCallType.AUDIO else GroupCallType.VIDEO
            if (groupCallType == GroupCallType.VIDEO) {
                meetingRepository?.createCameraVideoTrack(videoCaptureSpec)
                meetingRepository?.updateCameraStatus(audioVideoState?.getBoolean("isCamEnable") ?: false)
            }
            val audioState = audioVideoState?.get("audioState") as String
            val audioSource = if (audioState == "speaker") {
                AudioSource.SPEAKER
            } else if (audioState == "bluetooth") {
                AudioSource.BLUETOOTH
            } else {
                AudioSource.EARPHONE
            }
            meetingRepository?.updateOutputAudioSource(audioSource)
            // Collecting runs in a child coroutine so the join flow can keep emitting. The use
            // case gets the negation of each enabled flag. For example, isMicEnable true and
            // isCamEnable false give invoke(false, true).
            launch {
                val isMicEnabled = audioVideoState?.getBoolean("isMicEnable") ?: false
                val isCamEnabled = audioVideoState?.getBoolean("isCamEnable") ?: false
                JoinMeetingUseCase(meetingRepository).invoke(!isMicEnabled, !isCamEnabled)?.collect { joinResult ->
                    if (joinResult.status == AVResult.Status.SUCCESS && handleDownstreamMessage != null) {
                        meetingRepository?.onWMSMessage("handleDownstreamConnected", handleDownstreamMessage, false)
                    }
                }
            }
        }
    }

    /**
     * Starts a meeting created from an event. All setup runs on IO: the mic is always turned on,
     * and the camera too for VIDEO, before title, scope, co-hosts, speakers, recording,
     * permissions and event details are stored. The start flow is then collected on Main.
     */
    @JvmStatic
    fun startMeetingFromEvents(
        meetingScope: MeetingScope,
        meetingTitle: String,
        groupCallType: GroupCallType,
        selectedCoHosts: ArrayList<String>,
        selectedSpeakers: ArrayList<String>,
        recordingMeeting: Boolean,
        meetingConfiguration: MeetingConfiguration,
        meetingStartObserver: MeetingStartJoinObserver? = null,
        eventsDetails: MeetingEventsDetails,
        gridLayoutSize: Int
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            var oAuthToken: OauthToken? = null
            // The library's socket is opened only when the token, domain and subdomain are all
            // non-null and the host enables library WMS. This runs in the token callback,
            // independently of the setup steps below.
            meetingObserver?.getWMSOauthToken { oauthToken ->
                oAuthToken = oauthToken
                val wmsDomain = meetingObserver?.getWMSDomain()
                val wmsSubDomain = meetingObserver?.getWMSSubDomain()
                if (oAuthToken != null && wmsDomain != null && wmsSubDomain != null) {
                    if (meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
                        makeWMSConnection(oAuthToken!!, wmsDomain, wmsSubDomain)
                    }
                }
            }
            meetingRepository?.updateGridLayoutSize(gridLayoutSize)
            meetingRepository?.updateGroupCallType(groupCallType)
            initAudioManager()
            meetingRepository?.createAudioTrack()
            meetingRepository?.updateMicStatus(true)
            if (groupCallType == GroupCallType.VIDEO) {
                meetingRepository?.createCameraVideoTrack(videoCaptureSpec)
                meetingRepository?.updateCameraStatus(true)
            }
            meetingRepository?.updateMeetingTitle(meetingTitle)
            meetingRepository?.updateMeetingScope(meetingScope)
            meetingRepository?.updateSelectedCohostList(selectedCoHosts)
            meetingRepository?.updateSelectedSpeakersList(selectedSpeakers)
            meetingRepository?.updateRecordingStatus(recordingMeeting)
            meetingRepository?.updateMeetingPermission(meetingConfiguration)
            meetingRepository?.updateMeetingEventsDetails(eventsDetails)


            // Collected on the main thread, so the observer callbacks and `openGroupCallView` run
            // there.
            withContext(Dispatchers.Main) {
                // ERROR reports onError. Any other non-SUCCESS status is ignored, so the observer
                // hears nothing for it.
                meetingRepository?.startMeeting(false, false)?.collect { result ->
                    when (result.status) {
                        AVResult.Status.SUCCESS -> {
                            meetingStartObserver?.onSuccess()
                            // The meeting is started: its window opens on the connected meeting.
                            meetingRepository?.updateViewType("CONNECTED")
                            openGroupCallView(false)
                        }

                        AVResult.Status.ERROR -> {
                            meetingStartObserver?.onError()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Entry point for every WMS operation. Each message is parsed as StartRingingMessage before
     * opr is checked, so malformed JSON throws for any opr. Ring operations become service intents
     * or ringing-state updates, and all other operations go to the repository after source
     * filtering.
     */
    @JvmStatic
    fun onWMSMessage(opr: String, message: String,fromPushNotification: Boolean,fromAppWebSocket : Boolean,gridLayoutSize : Int? = null) {

        val startRingingMessage: StartRingingMessage = Gson().fromJson(message, StartRingingMessage::class.java)
        // startRinging: the grid size is stored first, even if the session check below then
        // rejects the message.
        if (opr.equals("startRinging")) {
            this.meetingLogD("onMessage | startRinging | startRingingOpr: $opr | startRingingMessage: $message")
            if (gridLayoutSize != null) {
                meetingRepository?.updateGridLayoutSize(gridLayoutSize)
            }


            // The early return happens when `isValidOprSession` rejects this conference id, opr
            // and message time.
            if (!GroupCallSessionValidator.isValidOprSession(OprSession(startRingingMessage.conferenceId,opr,messageTime = startRingingMessage.messageTime))){
                return
            }

            // Set to true only if the current user appears in the message's target list.
            var hasWMSHandled = false
            for (target in startRingingMessage.target) {
                if (target.id == userId) {
                    hasWMSHandled = true
                    break
                }
            }
            // The incoming-call service starts only when this user is not the host, is a target,
            // and the message came from the app socket. Otherwise, if a meeting is ongoing, a host
            // or co-host marks every target as ringing. For example, targets A and B lead to
            // updateRingUser(true, "A") and then (true, "B").
            if (!(startRingingMessage.conferenceHostId == userId) && hasWMSHandled && fromAppWebSocket) {
                var oAuthToken: OauthToken? = null
                meetingObserver?.getWMSOauthToken { token ->
                    oAuthToken = token
                    val wmsDomain = meetingObserver?.getWMSDomain()
                    val wmsSubDomain = meetingObserver?.getWMSSubDomain()
                    if (oAuthToken != null && wmsDomain != null && wmsSubDomain != null) {
                        if (meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
                            makeWMSConnection(oAuthToken!!, wmsDomain, wmsSubDomain)
                        }
                    }
                }
                val serviceIntent = Intent(context, MeetingService::class.java)
                serviceIntent.putExtra("action", "INCOMING")
                serviceIntent.putExtra("userId", userId)
                serviceIntent.putExtra("conferenceHostId", startRingingMessage.conferenceHostId)
                serviceIntent.putExtra("conferenceType", startRingingMessage.conferenceType)
                serviceIntent.putExtra("conferenceHostName", startRingingMessage.conferenceHostName)
                // The chat id is attached only for chat scopes; other scopes send no chatId extra.
                if (startRingingMessage.scope != null && startRingingMessage.scope.type == "chat") {
                    serviceIntent.putExtra("chatId", startRingingMessage.scope.chatId)
                }
                serviceIntent.putExtra("callId", startRingingMessage.conferenceId)
                serviceIntent.putExtra("title", startRingingMessage.title)
                // From API 26 a background app must use startForegroundService, and the started
                // service then has to call startForeground promptly.
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                return
            }else{
                if (isMeetingOngoing.value){
                    coroutineScope.launch (Dispatchers.IO){
                        val roleTypeList =  listOf(Role.HOST, Role.CO_HOST)
                        // first() suspends until the role flow has a value. With no repository the
                        // role is null, which is not in the list, so nothing is updated.
                        val currentUserRole = meetingRepository?.currentUserRoleTypeFlow?.first()
                        if (roleTypeList.contains(currentUserRole)){
                            startRingingMessage.target.forEach {
                                meetingRepository?.updateRingUser(true,it.id)
                            }
                        }
                    }
                }
            }


        } else if (opr.equals("startRingingAll")) {
            // startRingingAll: as with startRinging, the grid size is stored before the session
            // check.
            if (gridLayoutSize != null) {
                meetingRepository?.updateGridLayoutSize(gridLayoutSize)
            }
            this.meetingLogD("called on onWMSMessage -> startRingingAll")
            if(!GroupCallSessionValidator.isValidOprSession(OprSession(startRingingMessage.conferenceId,opr,messageTime = startRingingMessage.messageTime))){
                return
            }
            val callerId = startRingingMessage.adhocCallDetails?.callerId
            val calleeId = startRingingMessage.adhocCallDetails?.calleeId
            val callId = startRingingMessage.adhocCallDetails?.callId
            // Handles the one-to-one call being upgraded in place. For example, with callerId
            // "u1", calleeId "u2", userId "u2", a running one-to-one service and a matching call
            // id, the service gets JOINWITHOUTCONSENT and the method returns. The INCOMING path
            // below is then skipped.
            if (!callerId.isNullOrEmpty() && !calleeId.isNullOrEmpty() && (userId == calleeId || userId == callerId) && meetingObserver?.isOneToOneCallServiceRunning() == true && callId == meetingObserver?.getOneToOneCallCallId()) {
                val serviceIntent = Intent(context, MeetingService::class.java)
                serviceIntent.putExtra("action", "JOINWITHOUTCONSENT")
                serviceIntent.putExtra("userId", userId)
                serviceIntent.putExtra("conferenceHostId", startRingingMessage.conferenceHostId)
                serviceIntent.putExtra("conferenceId", startRingingMessage.conferenceId)
                serviceIntent.putExtra("conferenceHostName", startRingingMessage.conferenceHostName)
                serviceIntent.putExtra("conferenceType", startRingingMessage.conferenceType)
                serviceIntent.putExtra("excluded_ids", startRingingMessage.excluded_ids)
                serviceIntent.putExtra("oneToOneCallConected", meetingObserver?.isOneToOneCallServiceRunning() == true)
                serviceIntent.putExtra("messageTime", startRingingMessage.messageTime.toString())
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
                return
            }

            // Every non-host reached through the app socket gets the incoming-call service here;
            // unlike startRinging, target membership is not checked. Otherwise, a host or co-host
            // in an ongoing meeting only sets the ring-all flag.
            if (!(startRingingMessage.conferenceHostId == userId) && fromAppWebSocket) {
                var oAuthToken: OauthToken? = null
                meetingObserver?.getWMSOauthToken { token ->
                    oAuthToken = token
                    val wmsDomain = meetingObserver?.getWMSDomain()
                    val wmsSubDomain = meetingObserver?.getWMSSubDomain()
                    if (oAuthToken != null && wmsDomain != null && wmsSubDomain != null) {
                        if (meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
                            makeWMSConnection(oAuthToken!!, wmsDomain, wmsSubDomain)
                        }
                    }
                }
                val serviceIntent = Intent(context, MeetingService::class.java)
                serviceIntent.putExtra("action", "INCOMING")
                serviceIntent.putExtra("userId", userId)
                serviceIntent.putExtra("conferenceHostId", startRingingMessage.conferenceHostId)
                serviceIntent.putExtra("conferenceType", startRingingMessage.conferenceType)
                serviceIntent.putExtra("conferenceHostName", startRingingMessage.conferenceHostName)
                if (startRingingMessage.scope != null && startRingingMessage.scope.type == "chat") {
                    serviceIntent.putExtra("chatId", startRingingMessage.scope.chatId)
                }
                serviceIntent.putExtra("currentUser", userId)
                serviceIntent.putExtra("callId", startRingingMessage.conferenceId)
                serviceIntent.putExtra("title", startRingingMessage.title)
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }else{
                if (isMeetingOngoing.value){
                    coroutineScope.launch (Dispatchers.IO){
                        val roleTypeList =  listOf(Role.HOST, Role.CO_HOST)
                        val currentUserRole = meetingRepository?.currentUserRoleTypeFlow?.first()
                        if (roleTypeList.contains(currentUserRole)){
                            meetingRepository?.updateRingAllData(true)
                        }
                    }
                }
            }

        } else {
            // When the library owns WMS, messages that come through the app socket are dropped
            // unless they are also flagged as push and their opr is one of the five listed. For
            // example, "decline" with both flags true is forwarded, while any other opr with both
            // flags true returns here.
            if (meetingObserver?.isMeetingLibraryWMSEnabled() == true && fromAppWebSocket){
                if (fromPushNotification){
                    when(opr){
                        "handleConferenceEnd", "stopRingingAll", "stopRinging", "decline", "handleUserIn" -> {}
                        else -> return
                    }
                }else{
                    return
                }
            }
            this.meetingLogD("called on -> ZohoCalls -> onWMSMessage -> $opr")
            meetingRepository?.onWMSMessage(opr, message, fromPushNotification)
        }
    }


    /**
     * The token fetch runs asynchronously. The grid size is stored before the join page is
     * requested, so the join flow reads the new value.
     */
    @JvmStatic
    fun joinMeeting(callId: String,guestEncryptedId: String?, gridLayoutSize: Int,meetingJoinObserver: MeetingStartJoinObserver?) {
        var oAuthToken: OauthToken? = null
        meetingObserver?.getWMSOauthToken { token ->
            oAuthToken = token
            val wmsDomain = meetingObserver?.getWMSDomain()
            val wmsSubDomain = meetingObserver?.getWMSSubDomain()
            if (oAuthToken != null && wmsDomain != null && wmsSubDomain != null) {
                if (meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
                    makeWMSConnection(oAuthToken!!, wmsDomain, wmsSubDomain)
                }
            }
        }
        meetingRepository?.updateGridLayoutSize(gridLayoutSize)
        openJoinPage(callId, guestEncryptedId, meetingJoinObserver )
        this.meetingLogD("called in -> ZohoCalls joinMeeting call $callId")
    }

    /**
     * The grid size and recording-initiate access are stored before `openCreatePage`, so both the
     * create screen and the ad hoc path see them.
     */
    @JvmStatic
    fun startMeeting(groupCallType: GroupCallType?, gridLayoutSize: Int, meetingScope: MeetingScope, recordingInitiateAccess: RecordingInitiateAccess, title: String?) {
        var oAuthToken: OauthToken? = null
        meetingObserver?.getWMSOauthToken { token ->
            oAuthToken = token
            val wmsDomain = meetingObserver?.getWMSDomain()
            val wmsSubDomain = meetingObserver?.getWMSSubDomain()
            if (oAuthToken != null && wmsDomain != null && wmsSubDomain != null) {
                if (meetingObserver?.isMeetingLibraryWMSEnabled() == true) {
                    makeWMSConnection(oAuthToken!!, wmsDomain, wmsSubDomain)
                }
            }
        }
        meetingRepository?.updateGridLayoutSize(gridLayoutSize)
        meetingRepository?.updateRecordingInitiateAccessState(recordingInitiateAccess)
        openCreatePage(meetingScope, title,groupCallType)
    }

    /**
     * Public variant: Bluetooth wins first. A VIDEO call then uses EARPHONE when a wired headset
     * is plugged in and SPEAKER otherwise. Audio calls, including the AUDIO fallback when there is
     * no repository, always get SPEAKER. The source is set through the use case, and unlike the
     * internal variant no headset or Bluetooth receiver is registered.
     */
    @JvmStatic
    fun initAudioManager(context: Context) {
        val audioManager = ZCAudioManager
        audioManager.initAudioManager(context)
        val updateAudioUseCase = UpdateCurrentAudioStateUseCase(meetingRepository)
        if (audioManager.getAudioManager()?.isBluetoothConnected() == true){
            updateAudioUseCase.invoke(AudioSource.BLUETOOTH)
        }else if (getGroupCallType() == GroupCallType.VIDEO) {
            if (audioManager.getAudioManager()?.isWiredHeadsetPluggedIn()!!) {
                updateAudioUseCase.invoke(AudioSource.EARPHONE)
            }else {
                updateAudioUseCase.invoke(AudioSource.SPEAKER)
            }
        }else{
            updateAudioUseCase.invoke(AudioSource.SPEAKER)
        }

        audioManager.requestAudioFocus(context, audioCallBacks,true)
    }

    /**
     * Internal variant: the receiver is registered first, then the order Bluetooth, wired headset,
     * speaker applies whatever the call type. The result is written straight to the repository.
     */
    internal fun initAudioManager() {
        val audioManager = ZCAudioManager
        audioManager.initAudioManager(context)
        registerBluetooth()
        if (audioManager.getAudioManager()?.isBluetoothConnected() == true) {
            meetingRepository?.updateOutputAudioSource(AudioSource.BLUETOOTH)
        } else if (audioManager.getAudioManager()?.isWiredHeadsetPluggedIn()!!) {
            meetingRepository?.updateOutputAudioSource(AudioSource.EARPHONE)
        } else {
            meetingRepository?.updateOutputAudioSource(AudioSource.SPEAKER)
        }

        audioManager.requestAudioFocus(context, audioCallBacks)
    }

    internal fun isBluetoothTurnedOn(): Boolean {
        return ZCAudioManager.isBluetoothEnabled()
    }

    /**
     * A single observer is shared by the focus request and the headset/Bluetooth receiver, so both
     * report into the same repository updates.
     */
    private val audioCallBacks = object : ZCAudioManager.Observer {
        override fun onHeadsetConnected() {
            meetingRepository?.updateOutputAudioSource(AudioSource.EARPHONE)
        }

        override fun onHeadsetDisconnected() {
            meetingRepository?.updateOutputAudioSource(AudioSource.EARPHONE)
        }

        // Focus changes leave the output source and the repository untouched.
        override fun onAudioFocusChanged(focusChange: Int) {
        }

        override fun onBluetoothChanged(
            isConnected: Boolean,
            autoSwitchToBluetooth: Boolean,
            name: String
        ) {
            // The device state is always recorded, and the output source moves only when
            // autoSwitchToBluetooth is set.
            meetingRepository?.updateBluetoothDevice(isConnected, name)


            if (autoSwitchToBluetooth) {
                if (isConnected) {
                    meetingRepository?.updateOutputAudioSource(AudioSource.BLUETOOTH)
                } else if (!isConnected) {

                    // On disconnect the source falls back to SPEAKER only if the previous source
                    // was neither BLUETOOTH nor NONE. A previous SPEAKER or EARPHONE gives
                    // SPEAKER; a previous BLUETOOTH or NONE leaves the source unchanged.
                    if (ZCAudioManager.getAudioManager()?.getPrevAudioSource() != AudioSource.BLUETOOTH && ZCAudioManager.getAudioManager()?.getPrevAudioSource() != AudioSource.NONE) {
                        meetingRepository?.updateOutputAudioSource(AudioSource.SPEAKER)
                    }
                }
            }

        }

    }

    /**
     * Does nothing until `ZCAudioManager.initAudioManager` has made an instance. The receiver gets
     * a new object that delegates every callback to `audioCallBacks`.
     */
    internal fun registerBluetooth() {
        val audioManager = ZCAudioManager.getAudioManager()
        audioManager?.registerWiredHeadsetBluetoothReceiver(context, object : ZCAudioManager.Observer by audioCallBacks {})
    }

    /**
     * Needs the full package name: an unqualified call inside this object would resolve to this
     * member and recurse. The job runs in the shared scope, so `initialize` cancels it.
     */
    fun makeWMSConnection(oAuthToken: OauthToken,domain : String, subDomain: String) {
        coroutineScope.launch(Dispatchers.IO) {
            com.zoho.cliq_meeting.makeWMSConnection(oAuthToken, domain, subDomain)
        }
    }

    /**
     * Only the two ring operations count as incoming calls; the same strings pick the ring
     * branches in `onWMSMessage`.
     */
    @JvmStatic
    fun isIncomingCall(opr: String): Boolean {
        if (opr == "startRinging" || opr == "startRingingAll") {
            return true
        }
        return false
    }

    /**
     * Reports the library socket's state when library WMS is enabled, otherwise the host's; with
     * no observer it returns false.
     */
    @JvmStatic
    fun isWebSocketConnected(): Boolean {
        if (meetingObserver?.isMeetingLibraryWMSEnabled() == true){
            return WebSocketConnectionHandler.isWebSocketConnected.value
        }else{
            if (meetingObserver?.webSocketConnected() == true){
                return true
            }
        }
        return false
    }

    /**
     * Passes negated flags to the join use case. For example, audioStatus true and videoStatus
     * false become invoke(false, true).
     */
    @JvmStatic
    suspend fun joinCallWithoutUI(audioStatus: Boolean, videoStatus: Boolean): Flow<AVResult<Unit>>? {
        val joinMeetingUseCase = JoinMeetingUseCase(meetingRepository)
        return joinMeetingUseCase.invoke(!audioStatus, !videoStatus)
    }

    /**
     * Overwrites the repository's call id as a side effect before fetching. On success it returns
     * is_active, or false when no details are returned; otherwise it returns the fetch's message
     * or a fixed fallback text.
     */
    @JvmStatic
    suspend fun isGroupCallActive(callId: String): AVResult<Boolean> {
        meetingRepository?.updateCallId(callId)
        val getMeetingDetailsUseCase = GetMeetingDetailsUseCase(meetingRepository)
        val result = getMeetingDetailsUseCase.invoke(true)
        if (result?.status == AVResult.Status.SUCCESS) {
            val data: MeetingDetails? = result.data as MeetingDetails?
            return AVResult.success(data?.is_active ?: false)
        }else{
            return AVResult.error(result?.message ?: "Something went wrong while fetching call details")
        }
    }

    /**
     * True before `initialize` has run.
     */
    fun isMeetingRepositoryNull() = meetingRepository == null


    @JvmStatic
    fun initializeWhiteBoard(userId: String) {
        meetingObserver?.getWMSOauthToken { oAuthToken ->
            oAuthToken.let {
                whiteboardInit(oAuthToken)
            }
        }
    }

    fun whiteboardInit(oAuthToken: OauthToken){
    }


    /**
     * May be called again. It cancels the old scope, makes a new one, sets the identity fields and
     * builds a new repository on that scope. It then creates the media connection, stores the
     * feature configurations and registers the socket message handler, and returns the object for
     * chaining.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        userId: String,
        userName : String,
        baseUrl: String,
        userAgent: String,
        meetingFeatureConfigurations : ArrayList<MeetingFeatureConfigurations>
    ): CliqMeeting {
        // Cancelling first stops every coroutine of the previous session, including the jobs of
        // the old repository, before the replacement scope is made.
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO)

        // The parameters shadow the properties of the same names, so `this.` is needed to assign
        // the fields rather than the parameters.
        with(CliqMeeting) {
            this.userId = userId
            this.context = context
            this.userName = userName
            this.baseUrl = baseUrl
            this.userAgent = userAgent

            // The base URL is trimmed and gets one slash appended; for example " host/api "
            // becomes "host/api/".
            meetingRepository = MeetingRepository(
                coroutineScope = coroutineScope,
                retrofitBuilder = RetrofitBuilder(baseUrl = baseUrl.trim() + "/", userAgent = userAgent, enableLogs = enableLogs),
                currentUserId = userId
            )

            meetingRepository?.createMediaConnection(context)
            meetingRepository?.updateMeetingFeatureConfigurations(meetingFeatureConfigurations)
            meetingRepository?.registerWebSocketMessageCallbackHandler()
            return this
        }
    }
}
