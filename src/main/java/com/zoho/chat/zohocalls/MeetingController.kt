/*
 * Connects a signed-in chat user to the meeting library and draws profile pictures in Compose.
 * MeetingController keeps one instance per user, which getInstance creates on first request. Its
 * initialize method hands the library the user's display name, network URL, user-agent string and
 * feature flags, and every start or join method calls it just before the library call. Socket and
 * push messages pass through onMessage, which either handles a one-to-one call being turned into a
 * meeting, stores a message for later, or forwards the message to the library. UserProfileImage
 * works out the image URL, cache keys and auth headers, then either draws a letter placeholder or
 * hands a Glide model to CliqGlideImage, which loads it into Compose state and draws it.
 */
package com.zoho.chat.zohocalls

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.chat.MyApplication
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.ScheduledConference
import com.zoho.cliq.chatclient.calendar.domain.entities.GroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.calendar.domain.entities.getRecordingConfiguration
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.getGroupCallRecordingConfiguration
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.AppUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.MeetingStartJoinObserver
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingFeature
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingEventsDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingFeatureConfigurations
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import java.io.File
import java.util.Hashtable
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject


/**
 * Holds the meeting entry points for one user. The only state it keeps per instance is
 * handleDownstreamMsg; the user whose settings last reached the library is tracked in the
 * companion and shared by all instances.
 */
class MeetingController(var cliqUser: CliqUser) {

    /**
     * The six request codes hold the values 200 to 205, one apart. They are instance properties,
     * not compile-time constants, so each is read through a controller.
     */
    val MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE: Int = 200
    val MY_PERMISSIONS_REQUEST_CALENDAR: Int = 201
    val MY_PERMISSIONS_REQUEST_CONTACT: Int = 202
    val MY_PERMISSIONS_REQUEST_LOCATION: Int = 203
    val MY_PERMISSIONS_REQUEST_CAMERA: Int = 204
    val MY_PERMISSIONS_REQUEST_SCANNER: Int = 205
    /**
     * Stays null until onMessage gets a valid converted-call "handleDownstreamConnected" message
     * while the one-to-one call service is running. It is then passed to the later converted start
     * or join call.
     */
    var handleDownstreamMsg: String? = null

    /**
     * Contacts offered for inviting into the meeting; GroupCallObserver.fetchContacts emits them
     * when set.
     */
    var invitedContacts: List<User>? = null
    companion object{
        /**
         * Set at the end of initialize, and only when a display name was found. onMessage compares
         * it with the current controller's user to decide whether the library must be set up again
         * before an incoming call.
         */
        private var initializedUser: CliqUser? = null
        /**
         * Keyed by CliqUser, so lookups depend on CliqUser's equals and hashCode. Hashtable
         * accepts neither null keys nor null values.
         */
        private var instances = Hashtable<CliqUser, MeetingController>()
        @JvmStatic
        @Throws(InterruptedException::class)
        fun getOAuthTokenForHeader(currentuser: CliqUser?): String? {

            if (currentuser != null) {
                val oAuthToken = Ref.ObjectRef<String?>()
                runBlocking { fetchOAuthToken(currentuser, oAuthToken) }
                return "Zoho-oauthtoken " + oAuthToken.element
            }
            return null
        }
        /**
         * Equal users get the same controller. A new controller is only constructed here; nothing
         * is initialized until a start, join or incoming message calls initialize.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(cliqUser: CliqUser): MeetingController {
            // Check and insert are two separate Hashtable calls; the method lock keeps the pair
            // together.
            var handler = instances[cliqUser]

            if (handler == null) {
                handler = MeetingController(cliqUser)
                instances[cliqUser] = handler
            }
            return handler
        }
        @JvmStatic
        fun openChatWithChatId(context: Context, chid: String?, cliqUser: CliqUser): Boolean
        {
            if( ChannelServiceUtil.isChatChannelJoined(cliqUser,chid)
                && CommonUtil.getCurrentUser() == cliqUser
            ) {
                MyApplication.getAppContext().applicationScope.launch {
                    OpenChatWithChatIdCall(context = context,chid = chid,)
                }
                return true
            }
            return false
        }
        /**
         * Reads the library's ongoing flag on each access. When a meeting is running, it returns
         * the user matching the library's user id; otherwise it returns null.
         */
        val ongoingGroupCallUser:CliqUser?
            get() {
                val userId =  if (CliqMeeting.isMeetingOngoing.value) CommonUtil.getCurrentUser(
                    CliqSdk.appContext, CliqMeeting.userId) else null
                userId.toString()
                return userId
            }
        /**
         * Reads the library flag at each access; no value is cached here.
         */
        val isGroupCallOngoing:Boolean
            get() {
                return CliqMeeting.isMeetingOngoing.value
            }

        /**
         * Passed as the grid layout size to joinMeeting, startMeeting and startMeetingFromEvents.
         * The converted-meeting calls do not take it.
         */
        const val GRID_LAYOUT_SIZE : Int = 8

    }
    /**
     * Builds the feature list that initialize hands to the library. GRIDSWITCH, the audio and
     * video meetings, FILE_LOG, STREAMING, WHITEBOARD and ADDDEVICE follow this user's client sync
     * configuration. The other entries are fixed or combined, as noted below. The list is rebuilt
     * on every initialize call, so configuration changes show up at the next start or join.
     */
    private fun getMeetingFeatureConfigurations(cliqUser: CliqUser): ArrayList<MeetingFeatureConfigurations> {
        val featureConfigurations: ArrayList<MeetingFeatureConfigurations> = ArrayList()
        val clientSyncConfigurations =
            ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
        featureConfigurations.add(
            MeetingFeatureConfigurations(
                MeetingFeature.GRIDSWITCH,
                clientSyncConfigurations.isGroupCallGridViewEnabled()
            )
        )
        featureConfigurations.add(
            MeetingFeatureConfigurations(
                MeetingFeature.AUDIOMEETING,
                clientSyncConfigurations.moduleConfig.isGroupAudioCallEnabled()
            )
        )
        featureConfigurations.add(
            MeetingFeatureConfigurations(
                MeetingFeature.VIDEOMEETING,
                clientSyncConfigurations.moduleConfig.isGroupVideoCallEnabled()
            )
        )
        // These permissions, hosting and recording features are always turned on, whatever the
        // server configuration says.
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.PANELLIST, true))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.CO_HOST, true))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.RECORDING, true))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.PERMISSIONS, true))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.ASSIGN_HOST, true))
        featureConfigurations.add(
            MeetingFeatureConfigurations(
                MeetingFeature.FILE_LOG,
                clientSyncConfigurations.isGroupCallLogFileEnabled()
            )
        )
        featureConfigurations.add(
            MeetingFeatureConfigurations(
                MeetingFeature.STREAMING,
                clientSyncConfigurations.isGroupCallStreamingAllowed()
            )
        )
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.GESTURES, true))
        // Creating threads from a meeting is always off.
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.CREATETHREAD, false))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.WHITEBOARD,clientSyncConfigurations.isGroupCallWhiteBoardEnabled()))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.MUTEALL, true))
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.ADDDEVICE, clientSyncConfigurations.isGroupCallAddDeviceEnabled()))
        // Speech detection needs both the server flag and the user's local setting; either one
        // being off turns the feature off.
        featureConfigurations.add(MeetingFeatureConfigurations(MeetingFeature.SPEECHDETECTION, isSpeechDetectionEnabled(cliqUser) && isSpeechDetectionEnabledInSetting(cliqUser)))
        return featureConfigurations
    }

    /**
     * Looks up the chat's channel type and reads the recording option the server configuration
     * sets for that type. When the server sends no recording configuration, users choose for
     * themselves (USERCHOICE).
     */
    private fun getRecordingInitiateAccess(chatId: String?): RecordingInitiateAccess {
        val chatType: Int = ChannelServiceUtil.getChannelType(cliqUser, chatId)
        val groupCallRecordingConfiguration: GroupCallRecordingConfiguration? =
            ClientSyncManager.getInstance(cliqUser)
                    .clientSyncConfiguration.moduleConfig.getGroupCallRecordingConfiguration()
        if (groupCallRecordingConfiguration != null) {
            return groupCallRecordingConfiguration.getRecordingConfiguration(chatType).toRecordingInitiateAccess()
        }
        return RecordingInitiateAccess.USERCHOICE
    }

    /**
     * Only Enabled and Disabled map to fixed access; any other option falls back to USERCHOICE.
     */
    private fun GroupCallRecordingConfiguration.Option.toRecordingInitiateAccess(): RecordingInitiateAccess {
        return when (this) {
            GroupCallRecordingConfiguration.Option.Enabled -> RecordingInitiateAccess.ENABLED
            GroupCallRecordingConfiguration.Option.Disabled -> RecordingInitiateAccess.DISABLED
            else -> RecordingInitiateAccess.USERCHOICE
        }
    }

    /**
     * meetingObserver is a single property, so each initialize replaces the observer with a new
     * one bound to this controller. This is how library callbacks reach the last initialized user.
     */
    private fun initializeGroupCall() {
        CliqMeeting.meetingObserver = GroupCallObserver(this)
    }

    /**
     * Tries up to three deletions and stops as soon as the file is gone. First it deletes the path
     * as given, then the canonical path with relative parts and links resolved, and last a file of
     * the same name in the app's private files directory through Context.deleteFile. Exceptions
     * are caught and not rethrown, so callers get no sign of failure.
     */
    fun clearFile(file: File) {
        try {
            file.delete()
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    CliqSdk.appContext.deleteFile(file.name)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Does nothing when no meeting is ongoing, so it is safe to call twice in a row.
     */
    fun endGroupCall() {
        if (isGroupCallOngoing) {
            CliqMeeting.endMeeting()
        }
    }

    /**
     * Returns the same value as groupCallId. The property's getter is renamed on the JVM so that
     * it does not clash with this function's getGroupCallId signature.
     */
    fun getGroupCallId(): String? {
        return CliqMeeting.getCallId()
    }

    /**
     * Call id of the meeting the library holds, or null when it holds none.
     */
    val groupCallId: String?
        @JvmName("groupCallIdOrNull") get() = CliqMeeting.getCallId()

    /**
     * Returns null whenever no meeting is ongoing, even if the library still has a host id.
     */
    fun getHostId(): String? {
        var hostid: String? = null
        if (isGroupCallOngoing) {
            hostid = CliqMeeting.getHostId()
        }
        return hostid
    }

    /**
     * Runs before every start and join, and for incoming calls when needed. The order matters: the
     * library is initialized first, then the observer is registered, then the whiteboard is set
     * up, and initializedUser is set last. If no display name is found, including a null from the
     * parent account, none of these steps happen and the start or join call that follows runs on
     * whatever state the library already has.
     */
    fun initialize() {
        var dname = ZCUtil.getDname(cliqUser)
        // Network users take the display name of their parent account
        if (dname != null && NetworkUtil.isNetworkUserId(cliqUser.zuid)) {
            // The parent account's name replaces the user's own name; if the parent has none,
            // dname becomes null and initialization is skipped.
            dname =
                ZCUtil.getDname(
                    CommonUtil.getCurrentUser(
                        CliqSdk.appContext,
                        NetworkUtil.getNetworkParentZuid(cliqUser.zuid)
                    )
                )
        }
        if (dname != null) {
            CliqMeeting.initialize(
                CliqSdk.appContext,
                cliqUser.zuid,
                dname,
                URLConstants.getAppNetworkUrlForCliqAV(cliqUser),
                "ZohoChat/${AppUtil.getAppVersionName()}(Android ${Build.VERSION.RELEASE}, ${
                    if (!(Build.MODEL).lowercase().contains((Build.MANUFACTURER).lowercase()))
                        "${Build.MANUFACTURER} ${Build.MODEL}"
                    else
                        Build.MODEL
                })",
                getMeetingFeatureConfigurations(cliqUser))
            initializeGroupCall()
            CliqMeeting.initializeWhiteBoard(cliqUser.zuid)
            initializedUser = cliqUser
        }
    }

    private fun isAssignAsHostFeatureEnabled(currentUser: CliqUser): Boolean {
        return ClientSyncManager.getInstance(currentUser)
            .clientSyncConfiguration.isGroupCallAssignHostEnabled()
    }

    /**
     * Reads the same library flag as isGroupCallOngoing.
     */
    fun isGroupCallConnected(): Boolean {
        return CliqMeeting.isMeetingOngoing.value
    }

    private fun isSpeechDetectionEnabled(currentUser: CliqUser): Boolean {
        return ClientSyncManager.getInstance(currentUser)
            .clientSyncConfiguration.isSpeechDetectionEnabled()
    }
    /**
     * The setting counts as on only when the stored int is exactly 1. A missing key reads as 0, so
     * it is off by default.
     */
    fun isSpeechDetectionEnabledInSetting(currentUser: CliqUser): Boolean {
        return CommonUtil.getMySharedPreference(currentUser.zuid).getInt("av_speech_detection",0) == 1
    }

    /**
     * Does nothing when a meeting service instance already exists, so it never runs a second
     * meeting over an active one.
     */
    fun joinConvertedMeetingFromOneToOneCall(handleDownstreamMsg: String?, message: String) {
        if (MeetingService.sharedInstance == null) {
            initialize()
            CliqMeeting.joinConvertedMeeting(handleDownstreamMsg, message)
        }
    }

    fun joinGroupCall(
        context: Context,
        callID: String,
        hostName: String?,
        guestEncryptedId: String? = null, meetingJoinOvserver: MeetingStartJoinObserver?
    ) {
        // Initializes and joins only when no meeting service instance exists; otherwise the
        // request is dropped with no callback to the observer.
        if (MeetingService.sharedInstance == null) {
            initialize()
            CliqMeeting.joinMeeting(callID, guestEncryptedId, GRID_LAYOUT_SIZE, meetingJoinOvserver)
        }
    }

    fun onPNSMessage(opr: String, message: String) {
        // Push and socket messages share onMessage; they differ only in the isFromPNS flag, which
        // changes how messages are forwarded when AV WMS mobile is enabled.
        onMessage(opr, message, true)
    }

    private fun onMessage(opr: String, message: String, isFromPNS: Boolean) {
        // The JSONObject constructor throws on a malformed message. Inside adhocCallDetails, a
        // missing caller_id, callee_id or status also throws, before anything is forwarded.
        val msgJson = JSONObject(message)
        val hasAdhocDetails: Boolean = msgJson.has("adhocCallDetails")
        var hasValidAdhocDetails = false

        // A one-to-one call converted into a meeting carries adhoc call details with status 204
        if (hasAdhocDetails && (opr == "handleConferenceStart" || opr == "startRingingAll" || opr == "handleDownstreamConnected")) {
            val caller_Id: String =
                msgJson.getJSONObject("adhocCallDetails").getString("caller_id")
            val callee_Id: String =
                msgJson.getJSONObject("adhocCallDetails").getString("callee_id")
            // The status is checked only when both ids are non-empty. If either id is empty, the
            // message takes the general forwarding path.
            if (caller_Id.isNotEmpty() && callee_Id.isNotEmpty()) {
                hasValidAdhocDetails =
                    msgJson.getJSONObject("adhocCallDetails").getString("status") == "204"
            }
        }
        // The three converted-call branches run only while the one-to-one call service is running.
        // Starting and joining are skipped when AV WMS mobile is enabled. The downstream message
        // is stored in either case, and none of these branches forwards the message to the
        // library.
        if (hasValidAdhocDetails && CallServiceV2.isRunning() && opr == "handleConferenceStart") {
            if (!ClientSyncManager.getInstance(cliqUser)
                    .clientSyncConfiguration.isAvWmsMobileEnabled()
            ){
                startConvertedMeetingFromOneToOneCall(handleDownstreamMsg, message)
            }
        } else if (hasValidAdhocDetails && CallServiceV2.isRunning() && opr == "startRingingAll") {
            if (!ClientSyncManager.getInstance(cliqUser)
                    .clientSyncConfiguration.isAvWmsMobileEnabled()
            ){
                this.joinConvertedMeetingFromOneToOneCall(handleDownstreamMsg, message)
            }
        } else if (hasValidAdhocDetails && CallServiceV2.isRunning() && opr == "handleDownstreamConnected") {
            handleDownstreamMsg = message
        } else {
            // This path covers every other message. When no meeting service exists and the
            // operation is an incoming call, the library is initialized again if it was set up for
            // another user or has no meeting repository.
            var isIncomingCall = false
            if (MeetingService.sharedInstance == null && CliqMeeting.isIncomingCall(opr)) {
                isIncomingCall = true
                if (initializedUser != cliqUser || CliqMeeting.isMeetingRepositoryNull()) {
                    initialize()
                }
            }
            // With AV WMS mobile enabled, only incoming-call operations are forwarded, plus end,
            // stop-ringing, decline and user-in operations that arrive by push. For example,
            // "decline" from the socket is dropped, but "decline" from push is forwarded. With the
            // flag off, every non-incoming operation is forwarded, and incoming ones only when no
            // meeting service was running.
            if (ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()) {
                if (CliqMeeting.isIncomingCall(opr) || ((opr == "handleConferenceEnd" || opr == "stopRingingAll" || opr == "stopRinging" || opr == "decline" || opr == "handleUserIn") && isFromPNS)) {
                    CliqMeeting.onWMSMessage(opr, message, isFromPNS, true)
                }
            } else if (!CliqMeeting.isIncomingCall(opr) || isIncomingCall) {
                CliqMeeting.onWMSMessage(opr, message, isFromPNS, true)
            }
        }

    }

    fun onWmsMessage(opr: String, message: String) {
        onMessage(opr, message, false)
    }

    fun openGroupCallUI(context: Context, isMigratedCall: Boolean) {
        // Passes only the migrated-call flag to the library.
        CliqMeeting.openGroupCallView(isMigratedCall)
    }

    fun startConvertedMeetingFromOneToOneCall(
        handleDownstreamMsg: String?,
        message: String
    ) {
        // Same guard as the join path: with a meeting service already running, the converted
        // meeting is not started.
        if (MeetingService.sharedInstance == null) {
            initialize()
            CliqMeeting.startConvertedMeeting(handleDownstreamMsg, message)
        }
    }

    fun startGroupCall(groupCallType: GroupCallType? = null, title: String, chatId: String?) {
        // Unlike the join paths, this guard checks the library's ongoing flag rather than the
        // meeting service instance.
        if (!CliqMeeting.isMeetingOngoing.value) {
            initialize()
            // Without a chat id the meeting is personal with an empty chat list. With one, it is a
            // chat meeting scoped to that single chat, and recording access follows that chat's
            // type.
            val scope = MeetingScope(
                if (chatId == null) MeetingType.PERSONAL else MeetingType.CHAT,
                if (chatId == null) emptyList() else arrayListOf(chatId)
            )
            CliqMeeting.startMeeting(
                groupCallType = groupCallType,
                gridLayoutSize = GRID_LAYOUT_SIZE,
                meetingScope = scope,
                recordingInitiateAccess = getRecordingInitiateAccess(chatId),
                title = title,
            )
        }
    }

    fun startMeetingFromEvents(
        scheduledConference: ScheduledConference?,
        chatId: String?,
        eventId: String,
        conferenceKey: String,
        hostId: String,
        calendarUid: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // onSuccess and onError are only handed to the observer. When a meeting service already
        // exists or the conference is null, this method returns without calling either one.
        if (MeetingService.sharedInstance == null && scheduledConference != null) {
            initialize()
            scheduledConference.toString()
            val scope = MeetingScope(
                if (chatId == null) MeetingType.PERSONAL else MeetingType.CHAT,
                if (chatId == null) emptyList() else arrayListOf(chatId)
            )
            // Throws if the title is missing. A type other than "video" gives an audio meeting.
            // Flags count as on only for the exact string "enabled", and missing configurations
            // read as off, empty lists or basic reactions.
            CliqMeeting.startMeetingFromEvents(
                meetingScope = scope,
                meetingTitle = scheduledConference.title!!,
                groupCallType = if (scheduledConference.type == "video") GroupCallType.VIDEO else GroupCallType.AUDIO,
                selectedCoHosts = ArrayList(scheduledConference.configurations?.cohostIds?.toList() ?: emptyList()),
                selectedSpeakers = ArrayList(scheduledConference.configurations?.speakers?.toList() ?: emptyList()),
                recordingMeeting = scheduledConference.recording,
                meetingConfiguration = MeetingConfiguration(
                    screenShareAccessArray = ArrayList(scheduledConference.configurations?.screenShare?.toList() ?: emptyList()),
                    gridViewAccessArray = ArrayList(scheduledConference.configurations?.gridView?.toList() ?: emptyList()),
                    recordingAccess = scheduledConference.configurations?.recordingAccess,
                    waitingRoomEnabled = scheduledConference.configurations?.waitingRoom == "enabled",
                    chatAccess = scheduledConference.configurations?.chatAccess == "enabled",
                    editWhiteboard = scheduledConference.configurations?.editWhiteboard == "enabled",
                    specialReactions = scheduledConference.configurations?.specialReactions == "enabled",
                    reactionView = scheduledConference.configurations?.reactionView ?: com.zoho.cliq_meeting.groupcall.domain.entities.ReactionsPermission.Basic.access
                ),
                meetingStartObserver = StartMeetingFromEventsObserver(errorCallback = onError, successCallback = onSuccess),
                eventsDetails = MeetingEventsDetails(eventId, calendarUid, hostId, conferenceKey),
                gridLayoutSize = GRID_LAYOUT_SIZE
            )
        }
    }

    fun userAddedOrRemoved(context: Context, users: Hashtable<String, String>, mode: String, chatId: String?) {}
}

/**
 * The Drawable state and the Glide request are both remembered on model, signature and
 * requestOptions. Changing any of these creates a fresh null state and a new request, and the old
 * target is cleared through the DisposableEffect. Nothing is drawn until the target sets a
 * drawable.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CliqGlideImage(
    model: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    signature: Any? =null,
    requestOptions:RequestOptions? =null,
    onFailed: ((GlideException?, Any?, Target<Drawable>?, Boolean) -> Unit)?=null,
    onSuccess: ((Drawable?, Any?, Target<Drawable>?, DataSource?, Boolean) -> Unit)?=null
) {
    val context = LocalContext.current.applicationContext
    // Reset to null whenever a key changes, so the previous image is not shown for a new model.
    val glideDrawable = remember(model,signature,requestOptions) { mutableStateOf<Drawable?>(null) }

    // Starts the Glide load once per model/signature/options and feeds the result into the state
    val target = remember(model,signature,requestOptions){
        Glide.with(context).load(model).let {
            if (signature!=null){
                it.signature(ObjectKey(signature));
            }
            requestOptions?.let { requestOptions->
                it.apply(requestOptions)
            }
            // Both listener methods return false, so Glide still delivers the placeholder, error
            // or resource to the target after the callbacks run.
            it.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    resourceModel: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onFailed?.invoke(e,resourceModel,target,isFirstResource)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    resourceModel: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess?.invoke(resource,resourceModel,target,dataSource,isFirstResource)
                    return false
                }

            }).into(object : CustomTarget<Drawable>() {
                // Placeholder and error drawables replace the current state only when they are
                // non-null. A missing placeholder leaves the last drawable in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                    placeholder?.let { glideDrawable.value = placeholder }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    errorDrawable?.let { glideDrawable.value = errorDrawable }

                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    placeholder?.let { glideDrawable.value = placeholder }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawable.value = resource

                }
            })
        }

    }

    // Keyed on the target, so the request is cleared both when the composable leaves and when the
    // keys produce a new target.
    DisposableEffect(target) {
        onDispose { Glide.with(context).clear(target) }
    }

    Box(modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            val drawable = glideDrawable.value
            if (drawable != null) {
                val drawablePainter = rememberDrawablePainter(drawable)
                Image(
                    painter = drawablePainter,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                )
            }
        }
    )
}


/**
 * Channel profiles use the channel's photo id, and a channel without one gets an empty URL and a
 * letter placeholder instead of a network load. User profiles always build a URL from the profile
 * id. The URL is remembered per profileId only, so a photo id that changes while profileId stays
 * the same is not picked up.
 */
@SuppressLint("RememberReturnType")
@Composable
fun UserProfileImage(
        currentUser: CliqUser,
        profileId: String,
        profileName: String,
        isChannelProfile: Boolean,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Crop,
        alpha: Float = 1.0f,
        size:Int,
        colorFilter: ColorFilter? = null,
        onlyRetrieveFromCache:Boolean=false,
        circleCrop:Boolean=false,
){
    val chatImage: String
    if (isChannelProfile) {
        val photoID = ChannelServiceUtil.getChannelPhotoid(currentUser, profileId)
        chatImage = remember(profileId) {
            if (photoID != null)
                CliqImageUrls.get(5, photoID)
            else
                ""
        }
    } else {
        chatImage = remember (profileId){CliqImageUrls.get(1, profileId)}
    }
    if (chatImage.isEmpty()) {
        // The first character of the name, or "#" for an empty name. For example, "Team" gives
        // "T".
        val charAt = if(profileName.isNotEmpty())profileName[0].toString() else  "#"
        val mDrawableBuilder = CliqImageUtil.getPlaceHolder(charAt, size, ColorConstants.getAppColor(currentUser))
        Box(modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = {
                    val drawablePainter = rememberDrawablePainter(mDrawableBuilder)
                    val contentDesc = remember(profileId){profileName + "'s  image"}
                    Image(
                        painter = drawablePainter,
                        contentDescription = contentDesc,
                        modifier = modifier,
                        alignment = alignment,
                        contentScale = contentScale,
                        alpha = alpha,
                        colorFilter = colorFilter,
                    )
            }
        )
    } else {
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        val appColor = CliqSdk.getChatSDKCallback().getAppThemeColor(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser.zuid));
        val parsedColor = Color.parseColor(appColor)
        // RequestOptions setters change this instance and return it. So the circle-crop chain, and
        // the cache-only flag set later in the key block, both change the remembered options
        // passed to Glide.
        val options =remember(parsedColor,circleCrop,profileId){
            val options = RequestOptions()
                .placeholder(getPlaceHolder(profileName, size, parsedColor))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (circleCrop){
                options.centerCrop().apply(RequestOptions.circleCropTransform());
            }
            options
        }
        // first: cache key sent in the request header, second: Glide signature
        val pair=remember(profileId){
            val storedKey = CliqImageCachePreference.getCacheKey(currentUser, profileId)
            val currentTime = System.currentTimeMillis()
            val tempModifiedKey: String
            val modifiedKey: String
            // With no stored key, a new uuid and timestamp are created, but nothing is stored
            // here; the failure and success callbacks store the timestamped key.
            if (storedKey == null) {
                modifiedKey = profileId + "_" + CliqImageLoader.generateUUID()
                tempModifiedKey = modifiedKey + "_" + currentTime
            } else {
                val cacheKeyValues = storedKey.split("_")
                val cachedTimestamp = cacheKeyValues.last().toLong()
                val uuid = cacheKeyValues[cacheKeyValues.size - 2]
                // Cached image is reused for 8 hours unless a refresh is due
                if (currentTime - 28800000 < cachedTimestamp || onlyRetrieveFromCache) {
                    modifiedKey = profileId + "_" + uuid
                    tempModifiedKey = storedKey
                    options.onlyRetrieveFromCache(true)
                } else {
                    // When the cached copy is stale, a new uuid gives a new signature, so Glide
                    // treats it as a different image. The new timestamped key is stored at once.
                    modifiedKey = profileId + "_" + CliqImageLoader.generateUUID()
                    tempModifiedKey = modifiedKey + "_" + currentTime
                    CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, modifiedKey + "_" + currentTime)
                }
            }
            Pair(tempModifiedKey,modifiedKey)
        }
        // The cache-key header is fixed when the builder is made. The Authorization value comes
        // from a lazy factory, so the token is read when Glide builds the request headers, not at
        // composition time.
        val headerBuilder=remember(pair.first) {LazyHeaders.Builder()
            .addHeader("X-Cachekey",pair.first)
            .addHeader("Authorization", object : LazyHeaderFactory {
                override fun buildHeader(): String? {
                    var zapToken = ZCUtil.getIAMToken(currentUser)
                    if (zapToken != null) {
                        zapToken = ZCUtil.getOAuthTokenForHeader(zapToken)
                    } else {
                        zapToken = null
                    }
                    return zapToken
                }
            })
        }
        // This runs on every recomposition, outside remember, each time with the same remembered
        // builder.
        IAMTokenUtil.setCustomRequestHeaders(headerBuilder)
        // The GlideUrl is the model key in CliqGlideImage, so a new instance here, from a new URL
        // or header builder, starts a new load.
        val glideurl= remember(chatImage,headerBuilder) {
            CliqGlideUrl(chatImage, headerBuilder.build())
        }
        val contentDesc = remember(profileId){profileName + "'s  image"}
        // Whether the load fails or succeeds, the timestamped key from this composition is stored
        // as the profile's last modified time, and the success path does so only for network
        // loads.
        CliqGlideImage(
            model = glideurl,
            contentDescription = contentDesc,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            signature = pair.second,
            requestOptions = options,
            onFailed = {e, resourceModel, target, isFirstResource->
                CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, pair.first);
            },
            onSuccess={ resource, resourceModel, target, dataSource, isFirstResource->
                if(dataSource == DataSource.REMOTE) {
                    // Only images fetched from the network update the stored keys. The temporary
                    // key recorded for this URL is promoted to the modified key, the timestamped
                    // key is saved, and the "_original" entry for the profile is cleared.
                    val tempCacheKey = CliqImageCachePreference.getTempModifiedKey(currentUser, glideurl.url);
                    if(tempCacheKey != null) {
                        CliqImageCachePreference.updateModifiedKey(currentUser, glideurl.url, tempCacheKey);
                    }
                    CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, pair.first);
                    CliqImageLoader.clear(currentUser, profileId + "_original", null);
                }
            }
        )

    }


}


/**
 * Builds a round drawable with bold white text on shapeColor. Width and height are size converted
 * from dp to pixels, and the font is 40% of that, using integer math: for 120 px the font size is
 * 120 × 40 / 100 = 48. The text is the character that ChatServiceUtil picks from charString,
 * uppercased with the default locale and passed through ZCUtil.getString.
 */
fun getPlaceHolder(charString: String?, size: Int, shapeColor:Int): TextDrawable {

    val mDrawableBuilder = TextDrawable.builder().beginConfig()
    mDrawableBuilder.textColor(Color.WHITE)
    mDrawableBuilder.bold()
    mDrawableBuilder.width(ViewUtil.dpToPx(size))
    mDrawableBuilder.height(ViewUtil.dpToPx(size))
    mDrawableBuilder.fontSize(ViewUtil.dpToPx(size) * 40 / 100)

    return mDrawableBuilder.endConfig().buildRound(ZCUtil.getString( ChatServiceUtil.getCharForPhoto(charString).uppercase(Locale.getDefault())),shapeColor)
}
