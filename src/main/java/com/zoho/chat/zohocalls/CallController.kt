/*
 * Connects one CliqUser to the group-call library: it configures the library, answers its
 * callbacks from app data and services, and passes socket and push messages to it. The companion
 * keeps one instance per user. Most entry points first call initialize, which registers the
 * library config under the user's display name. Start, join and incoming paths then call
 * initializeGroupCall, which installs the signalling observer and the callback observer. When
 * client-sync settings enable the newer meeting stack, some calls go to MeetingController instead.
 * Companion helpers also fetch meeting permissions over Retrofit and turn HTTP replies into Result
 * values.
 */
package com.zoho.chat.zohocalls

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.amulyakhare.textdrawable.TextDrawable
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.ui.ProfileActivity
import com.zoho.cliq.avlibrary.callsCore.ZCConfig
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.GroupCallClient
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.constants.GroupCallMode
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.CallScope
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import com.zoho.zohocalls.library.groupcall.data.ThreadFollowers
import com.zoho.zohocalls.library.groupcall.data.ZCUser
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver
import com.zoho.zohocalls.library.groupcall.observer.GroupCallJoinObserver

import java.io.File
import java.util.ArrayList
import java.util.Hashtable
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import org.json.JSONObject

import retrofit2.Response
import com.zoho.cliq.avlibrary.networkutils.Result

class CallController(var cliqUser: CliqUser) {

    /**
     * Becomes true only when initialize finds a display name and never resets, so every guarded
     * entry point retries initialize until a name is available.
     */
    private var initialized : Boolean = false

    /**
     * Builds a fresh OkHttpClient (30 s connect, 60 s read and write, OAuth interceptor for this
     * user) and replaces both observers on this zuid's group call client. It runs again on every
     * call, so the latest client and observer always win. Start, join and incoming-message paths
     * call it before touching the client.
     */
    private fun initializeGroupCall() {
        val client: OkHttpClient = OkHttpClient().newBuilder().retryOnConnectionFailure(true).connectTimeout(30,java.util.concurrent.TimeUnit.SECONDS).readTimeout(60,java.util.concurrent.TimeUnit.SECONDS).writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS).addInterceptor(OAuthInterceptor(cliqUser)).build()
        ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.signallingObserver = GroupCallSignallingObserverImpl(cliqUser, client)
        ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.observer = object : GroupCallClient.Observer {
            // Each observer callback that takes a user id string first resolves it to a CliqUser
            // through CommonUtil.getCurrentUser, so the answer follows that user rather than the
            // controller's own user.
            override fun getLogFileDir(currentUserId: String): File {
                return ImageUtils.INSTANCE.fileCache.getGroupCallLogFilesDir(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUserId))
            }

            override fun getThemeColor(): Int {
                // Color.parseColor throws IllegalArgumentException when the theme string is not a
                // colour it can parse.
                return Color.parseColor(CliqSdk.getChatSDKCallback().getAppThemeColor(cliqUser));
            }

            override fun getWMSOauthToken(currentUserId: String?, onSuccess: (OauthToken) -> Unit) {
                ZohoCallLogs.d(currentUserId,"GroupCallClient.Observer","getWMSOauthToken","fetchOAuthAndMakeOrReceiveCall")
                // The token is handed back only through the callback, once the OAuth fetch
                // completes; this method returns before that.
                CallHandler.fetchOAuthAndMakeOrReceiveCall(CommonUtil.getCurrentUser(CliqSdk.getAppContext(),currentUserId)) { oauth ->
                    onSuccess.invoke(oauth)
                }
            }

            override fun isDarkMode(): Boolean {
                return ColorConstants.isDarkTheme(cliqUser);
            }

            override fun isAssignHostEnabled(currentUserId: String): Boolean {
                return ClientSyncManager.getInstance(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUserId)).clientSyncConfiguration.isGroupCallAssignHostEnabled();
            }

            override fun isGroupVideoCallEnabled(currentUserId: String): Boolean {
                val clientSyncConfiguration = ClientSyncManager.getInstance(CommonUtil.getCurrentUser(CliqSdk.getAppContext(),currentUserId)).clientSyncConfiguration;
                return clientSyncConfiguration.moduleConfig.isGroupVideoCallEnabled();
            }

            override fun isAVWmsEnabled(currentUserId: String): Boolean {
                // This reads the controller's cliqUser, not the currentUserId argument.
                return ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()
            }

            override fun isGroupCallAddDeviceEnabled(currentUserId: String): Boolean {
                return ClientSyncManager.getInstance(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUserId)).clientSyncConfiguration.isGroupCallAddDeviceEnabled();
            }

            override fun isGroupAudioCallEnabled(currentUserId: String): Boolean {
                val clientSyncConfiguration = ClientSyncManager.getInstance(CommonUtil.getCurrentUser(CliqSdk.getAppContext(),currentUserId)).clientSyncConfiguration
                return clientSyncConfiguration.moduleConfig.isGroupAudioCallEnabled();
            }

            override fun getDname(currentuser: String?, zuid: String?): String? {
                return ZCUtil.getDname(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentuser), zuid)
            }

            override fun getWMSSubDomain(currentUserId: String?): String? {
                return CallHandler.getSubDomain(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUserId))
            }

            override fun getWMSDomain(currentUserId: String?): String? {
                return CallHandler.getDomain(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUserId))
            }

            override fun audioVideoState(): JSONObject {
                return CallServiceV2.getOneToOneAVState()
            }

            // Uploads or discards the call log file "ZohoGroupCall.txt" in the user's group-call
            // log folder. If the file exists and log upload is enabled, it starts the upload
            // service with a URL of the form <network url>/api/v2/conferences/<confId>/clientlogs.
            // If the file exists but upload is disabled, the file is deleted. If there is no file,
            // nothing happens.
            override fun uploadLogFile(context: Context, confId: String, currentUserId: String) {
                val currentUser =CommonUtil.getCurrentUser(context, currentUserId)
                val file =File(ImageUtils.INSTANCE.fileCache.getGroupCallLogFilesDir(currentUser),
                    "ZohoGroupCall.txt");
                if (file.exists() && (ClientSyncManager.getInstance(currentUser)
                        .clientSyncConfiguration.isGroupCallLogFileEnabled())) {
                    val uploadIntent = Intent(context, ZohoCallUploadLogsFile::class.java)
                    uploadIntent.putExtra(
                        "requesturl",
                        URLConstants.getAppNetworkUrl(currentUser) + "/api/v2/conferences/" + confId + "/clientlogs"
                    )
                    uploadIntent.putExtra("currentUser", currentUserId)
                    context.startService(uploadIntent)
                } else if (file.exists()) {
                    clearFile(file)
                }
            }

            // Only CHAT scopes can be thread chats, and the chat id is read from the first scope
            // id, so a CHAT scope needs at least one id.
            override fun isThreadChat(callScope: CallScope, currentUser: String?): Boolean {
                if (callScope.type == CallScopeType.CHAT) {
                    val chatId = ZCUtil.getString(callScope.ids.get(0))
                    if (chatId != null) {
                        return  ThreadUtil.isThreadChat(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser), chatId)
                    }
                }
                return false
            }

            // Returns null for non-chat scopes and for chats that are not threads; a thread with
            // no followers gives an empty list. A null follower dname becomes "" because
            // ThreadFollowers takes a non-null name.
            override fun getThreadChatFollowers(callScope: CallScope, currentUser: String?): ArrayList<ThreadFollowers>? {
                if (callScope.type == CallScopeType.CHAT) {
                    val chatId = ZCUtil.getString((callScope.ids.get(0)))
                    if (chatId != null && ThreadUtil.isThreadChat(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser), chatId)) {
                        val followersData = ThreadUtil.fetchThreadFollowers(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser), chatId)
                        val followers = ArrayList<ThreadFollowers>()
                        for (followerData in followersData) {
                            val dname = if (followerData.dname != null) followerData.dname!! else ""
                            followers.add(ThreadFollowers(followerData.followerRowId, followerData.tcId, followerData.zuid, followerData.uname, dname, followerData.email,
                                followerData.zoid
                            ))
                        }
                        return followers
                    }
                }
                return null
            }

            // Pages through a chat's participants asynchronously. For example, limit "20" and
            // next_token "abc" give .../chats/<id>/participants?limit=20&next_token=abc&sort=name.
            // An empty or null token is simply left out. For scopes other than CHAT, neither
            // callback is ever invoked.
            override fun getGroupParticipants(currentUser: String?, next_token: String?, limit: String?, callScope: CallScope, onSuccess: (ChatParticipantsResponse) -> Unit, onError: () -> Unit) {
                if (callScope.type == CallScopeType.CHAT) {
                    val chatId = ZCUtil.getString((callScope.ids.get(0)))
                    // The base URL comes from the controller's cliqUser, while the auth
                    // interceptor and session header below use the resolved currentUser.
                    var WebAuthUrl = URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats/" + chatId + "/participants" + "?limit=" + limit;
                    if (!next_token.isNullOrEmpty()) {
                        WebAuthUrl = WebAuthUrl + "&next_token=" + next_token;
                    }
                    WebAuthUrl = WebAuthUrl + "&sort=name";

                    val client = OkHttpClient().newBuilder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                        .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                        .writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
                        .addInterceptor(
                            OAuthInterceptor(
                                CommonUtil.getCurrentUser(
                                    CliqSdk.getAppContext(),
                                    currentUser
                                )
                            )
                        )
                        .build()
                    val request = okhttp3.Request.Builder()
                        .url(WebAuthUrl)
                        .get()
                        .addHeader(
                            "session_id",
                            ZCUtil.getSID(
                                CommonUtil.getCurrentUser(
                                    CliqSdk.getAppContext(),
                                    currentUser
                                )
                            )
                        )
                        .build()
                    // enqueue runs the request on OkHttp's dispatcher threads;
                    // GroupParticipantsCallback delivers the parsed result or the error to the
                    // caller's lambdas.
                    client.newCall(request).enqueue(GroupParticipantsCallback(onSuccess, onError))
                }
            }

            // Resolves display names for PERSONAL scopes only; any other scope gets an empty map.
            // Users missing from the details lookup, or without a dname, are left out. The
            // LinkedHashMap keeps the order of usersIds.
            override fun getUsers(
                callScope: CallScope,
                usersIds: List<String>
            ): LinkedHashMap<String, ZCUser> {
                val zcUsers = LinkedHashMap<String, ZCUser>()
                if (callScope.type == CallScopeType.PERSONAL) {

                    // joinToString's default ", " separator gives ["1","2"] -> "\"1\", \"2\"", the
                    // quoted list that both lookups below expect.
                    val usersIdsCommaSeparated =
                        usersIds.joinToString(transform = { "\"" + it + "\"" })

                    val userCollDeptnDesg =
                        ChatServiceUtil.getDepartmentAndDesignationCollection(
                            cliqUser,
                            usersIdsCommaSeparated
                        )
                    val dataObject =
                        ChatServiceUtil.getCDetails(
                            cliqUser,
                            usersIdsCommaSeparated,
                            !ClientSyncManager.getInstance(
                                    cliqUser
                                ).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
                        )
                    for (userId in usersIds) {

                        val Dobj = dataObject.get(userId)

                        if (Dobj != null) {
                            var email: String? = null
                            // A value in the department/designation collection takes precedence
                            // over the email from the contact details.
                            if (userCollDeptnDesg.containsKey(userId)) {
                                email = userCollDeptnDesg.get(userId)
                            } else {
                                email = Dobj["email"] as String?
                            }
                            val dname = Dobj["dname"] as String?
                            if (dname != null) {
                                zcUsers.put(userId, ZCUser(userId, dname, email))
                            }
                        }
                    }
                }
                return zcUsers
            }
            // Loads the user's photo into imageView, showing a round initials drawable until the
            // photo arrives or if it fails. Font size is 40% of the width in pixels with integer
            // division: if a 50 dp width converts to 100 px, the text is 40 px.
            override fun loadUserImage(userId: String, userName: String, imageView: ImageView, imageViewWidth: Int, imageViewHeight: Int, imageCorner: Int) {
                val imageUrl = CliqImageUrls.get(1, userId)
                val texDrawableBuilder = TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold().width(ViewUtil.dpToPx(imageViewWidth)).height(ViewUtil.dpToPx(imageViewHeight)).fontSize((ViewUtil.dpToPx(imageViewWidth) * 40) / 100).endConfig()
                val initialSet = ChatServiceUtil.getCharForPhoto(userName)
                val drawable = texDrawableBuilder.buildRound(ZCUtil.getString(initialSet.uppercase(java.util.Locale.getDefault())), imageCorner)
                CliqImageLoader.loadImage(CliqSdk.getAppContext(), cliqUser, imageView, imageUrl, drawable, userId, true)
            }

            override fun loadUserBackgroundImage(userId: String, userName: String, imageView: ImageView, imageViewWidth: Int, imageViewHeight: Int, imageCorner: Int) {
                CliqImageLoader.loadUserBlurImage(CliqSdk.getAppContext(), cliqUser, imageView, CliqImageUrls.get(
                    1,
                    userId
                ), R.drawable.zohocalls_asm_default_bg, userId, imageCorner)
            }

            override fun openUserProfileView(currentUserId: String, profileUserId: String, profileUserName: String) {
                val intent = Intent(MyApplication.getAppContext(), ProfileActivity::class.java)
                intent.putExtra("currentuser", currentUserId)
                intent.putExtra("userid", profileUserId)
                intent.putExtra("username", profileUserName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApplication.getAppContext().startActivity(intent)
            }

            override fun openStreamingView(currentUser: String, callID: String?) {
                com.zoho.chat.utils.CommonUtil.openCallStreamingView(MyApplication.getAppContext(), CommonUtil.getCurrentUser(), currentUser, callID);
            }

            // Builds a label per user id. A department/designation entry wins; a null entry
            // becomes the external non-org label. If there is no entry, the email from contact
            // details is used. Finally, any user who is not a contact and whose org id differs
            // from the current user's org is overwritten with the external non-org label.
            override fun getDepartmentandDesignation(currentuserid: String, userIdList: ArrayList<String>): LinkedHashMap<String, String> {
                val names: LinkedHashMap<String?, String?> =
                    LinkedHashMap<String?, String?>()
                val concatenateuser1zuid = userIdList.toString()
                val re = Regex("[\\[.\\]]")
                // Turns the list's toString into a quoted id list. For example, [1, 2] -> "[1, 2]"
                // -> "[1\",\"2]" -> "\"1\",\"2\"". The character class replaces '[', '.' and ']'
                // with a quote.
                val aa = re.replace(concatenateuser1zuid.replace(", ", "\",\""), "\"")

                val dataObject =
                    ChatServiceUtil.getCDetails(
                        cliqUser,
                        aa,
                        !ClientSyncManager.getInstance(
                                cliqUser
                            ).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()
                    )
                var currenttimestamp = System.currentTimeMillis()
                val userCollDeptnDesg: Hashtable<String, String>? =
                    ChatServiceUtil.getDepartmentAndDesignationCollection(
                        cliqUser,
                        aa
                    )
                currenttimestamp = System.currentTimeMillis()
                for (userid in userIdList) {
                    if (userCollDeptnDesg != null && userCollDeptnDesg.containsKey(
                            userid
                        )
                    ) {
                        var departmentanddesignation = userCollDeptnDesg[userid]
                        if (departmentanddesignation == null) {
                            departmentanddesignation =
                                CliqSdk.getAppContext()
                                    .getString(R.string.chat_contact_external_nonorg)
                        }
                        names[userid] = departmentanddesignation
                    } else {
                        val Dobj = dataObject[userid]
                        if (Dobj != null) {
                            names[userid] = Dobj["email"] as String?
                        }
                    }
                    // This check runs after the lookup above, so the external label overrides
                    // whatever value was set for that user.
                    if (!ChatServiceUtil.isContact(cliqUser, userid)) {
                        if (cliqUser.getOrgid() != ChatServiceUtil.getOrgIdForSender(
                                cliqUser,
                                userid
                            )
                        ) {
                            names[userid] =
                                CliqSdk.getAppContext()
                                    .getString(R.string.chat_contact_external_nonorg)
                        }
                    }
                }
                names.toString()
                // Users who matched neither lookup and are contacts or share the org have no entry
                // at all.
                return names as LinkedHashMap<String, String>
            }

            // Both one-to-one hooks send a local "av-event" broadcast whose "message" extra
            // ("endcall" or "closeStream") tells in-process receivers which action to take.
            override fun endOneToOneCall() {
                val endIntent = Intent("av-event")
                endIntent.putExtra("message","endcall")
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(endIntent)
            }

            override fun closeOneToOneStream() {
                val endIntent = Intent("av-event")
                endIntent.putExtra("message","closeStream")
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(endIntent)
            }



        }
    }

    /**
     * Returns the call id only while this user's library call is ongoing, initializing first if
     * needed; otherwise null.
     */
    fun getGroupCallId(): String? {
        if (!initialized) {
            initialize(CliqSdk.getAppContext());
        }
        if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
            return ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.getCallId();
        }
        return null;
    }

    /**
     * True only when a call is ongoing and its state is exactly CONNECTED; connecting or
     * reconnecting states return false.
     */
    fun isGroupCallConnected(): Boolean {
        if (!initialized) {
            initialize(CliqSdk.getAppContext());
        }
        return ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()
                && ZohoCalls.getInstance(cliqUser.zuid)
            .groupCallClient.groupCallState == GroupCallState.CONNECTED;
    }

    /**
     * Tries three ways to delete, stopping once the file is gone: the path as given, then the
     * canonical path, then Context.deleteFile with the bare file name, which acts on the app's
     * private files directory. Exceptions are swallowed.
     */
    fun clearFile(file: File) {
        try {
            file.delete()
            if (file.exists()) {
                file.getCanonicalFile().delete()
                if (file.exists()) {
                    CliqSdk.getAppContext().deleteFile(file.getName())
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    companion object{
        /**
         * Cache keyed by CliqUser; it lets companion helpers scan every user that has had a
         * controller created.
         */
        private val instances : Hashtable<CliqUser,CallController> = Hashtable()

        /**
         * Synchronized on the companion, so concurrent callers for the same user share one
         * controller instead of racing to create two.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(cliqUser: CliqUser): CallController {
            var callController = instances.get(cliqUser)
            if (callController == null) {
                callController = CallController(cliqUser)
                instances.put(cliqUser,callController)
            }
            return callController
        }

        /**
         * Resolves the user and runs the request on the application scope with Dispatchers.IO, so
         * this returns at once and the callbacks run from that coroutine.
         */
        @JvmStatic
        fun getMeetingConfigurations(currentUser: kotlin.String?, sessionId: kotlin.String?, onSuccess: (JSONObject) -> kotlin.Unit, onError: () -> kotlin.Unit) {
            CallLogs.d(currentUser,"Initiate Http request:- getMeetingConfigurations  ");
            val curUser = CommonUtil.getCurrentUser(MyApplication.getAppContext(), currentUser)
            MyApplication.getAppContext().applicationScope
                .launch(Dispatchers.IO) {
                    getMeetingConfigurations(curUser, sessionId, onSuccess, currentUser, onError)
                }
        }

        /**
         * Blocks the calling thread until fetchOAuthToken fills tokenRef, then prefixes the token
         * for an Authorization-style header. It returns null only when no user is given.
         */
        @JvmStatic
        fun getOAuthTokenForHeader(currentuser: CliqUser?): String? {
            return if (currentuser!= null) {
                val tokenRef = Ref.ObjectRef<String?>()

                runBlocking {
                    fetchOAuthToken(currentuser, tokenRef)
                }

                "Zoho-oauthtoken "+ tokenRef.element
            } else {
                null
            }
        }

        suspend fun getPermission(
            oAuthToken: String,
            sessionID: String
        ): Result<MeetingPermissionResponse> {
            return makeApiCall {
                AppRetrofitBuilder.callControllerService.getPermission(oAuthToken, sessionID)
            }
        }

        /**
         * Runs the Retrofit call on Dispatchers.IO and maps the outcome to a Result. A 2xx reply
         * gives success with the body, which may be null. Any other code gives an error text made
         * of the error body followed by the code: a 403 with body "denied" yields "deniederror
         * code : 403". Any Throwable becomes an error with its message, or "".
         */
        private suspend inline fun <ResultType> makeApiCall(crossinline block: suspend () -> Response<ResultType>): Result<ResultType> {
            return try {
                withContext(Dispatchers.IO) {
                    val response = block()
                    if (response.isSuccessful) {
                        Result.success(response.body())
                    } else {
                        Result.error((response.errorBody()?.string() ?: "") + "error code : " + response.code(), null)
                    }
                }
            } catch (e: Throwable) {
                Result.error(e.message ?: "", null)
            }
        }

        /**
         * With the new meeting stack enabled for the given user, it returns MeetingController's
         * ongoing user. Otherwise it checks each cached controller's user and returns the first
         * one whose library call is ongoing. Hashtable order is unspecified, so "first" is
         * arbitrary if several are ongoing. Any other exception is logged and gives null.
         */
        fun getOngoingGroupCallUser(cliqUsr: CliqUser?): CliqUser?{
            try {
                if(cliqUsr!=null && ClientSyncManager.getInstance(cliqUsr).clientSyncConfiguration.isNewMeetingEnabled()){
                    return MeetingController.ongoingGroupCallUser;
                }
                // Iterates a snapshot of the keys so that controllers added during the scan cannot
                // disturb the iteration.
                val iterator = ArrayList(instances.keys).iterator()
                while(iterator.hasNext()){
                    val cliqUser = iterator.next()
                    var isOngoing: Boolean
                    if(!getInstance(cliqUser).initialized){
                        getInstance(cliqUser).initialize(CliqSdk.getAppContext())
                    }
                    try {
                        isOngoing = ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()
                    }
                    catch (e: IllegalStateException) {
                        getInstance(cliqUser).initialize(CliqSdk.getAppContext())
                        isOngoing = false
                    }
                    if(isOngoing){
                        return cliqUser
                    }
                }
                return null
            }catch(e :Exception){
                Log.e("CallController", Log.getStackTraceString(e))
            }
            return null
        }

        /**
         * Chooses the meeting stack or the library by the new-meeting flag, then asks whether that
         * stack's call is connected.
         */
        fun isCallConnected(currentuser: CliqUser): Boolean{
            if(ClientSyncManager.getInstance(currentuser).clientSyncConfiguration.isNewMeetingEnabled()){
                return MeetingController.getInstance(currentuser).isGroupCallConnected();
            }
            return getInstance(currentuser).isGroupCallConnected();
        }

        fun isGroupCallOngoing(cliqUser: CliqUser?): Boolean {
            return getOngoingGroupCallUser(cliqUser) != null
        }
    }

    /**
     * This branch is chosen by the AV WMS mobile flag, not the new-meeting flag. On that path the
     * observer's onSuccess fires right after MeetingController.endGroupCall returns. On the
     * library path it is passed to the library, and it is never invoked when no call is ongoing.
     */
    fun endGroupCall(callEndObserver: GroupCallEndObserver? = null) {
        if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()){
            MeetingController.getInstance(cliqUser).endGroupCall();
            if(callEndObserver!=null){
                callEndObserver.onSuccess();
            }
        }else {
            if (!initialized) {
                initialize(CliqSdk.getAppContext());
            }
            if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
                ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.endGroupCall(callEndObserver);
            }
        }
    }

    /**
     * Resolves the display name; for a network user id with a name, it uses the network parent's
     * name. Only with a non-null name does it register the library config and mark this controller
     * initialized. With a null name it does nothing, so callers continue as if uninitialized.
     */
    fun initialize(application: Application) {
        var dname = ZCUtil.getDname(cliqUser)
        if(dname!=null && NetworkUtil.isNetworkUserId(cliqUser.zuid)){
            dname = ZCUtil.getDname(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), NetworkUtil.getNetworkParentZuid(cliqUser.zuid)))
        }
        if(dname!=null) {
            val config: ZCConfig = ZCConfig(cliqUser.zuid, dname, CliqSdk.appShortName,R.drawable.ic_launcher)
            ZohoCalls.initialize(CliqSdk.getAppContext(), config)
            initialized = true
        }
    }

    /**
     * Returns the host id from whichever stack the new-meeting flag selects. On the library path
     * it is null when no call is ongoing.
     */
    fun getHostId(): String? {
        if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isNewMeetingEnabled()){
          return MeetingController.getInstance(cliqUser).getHostId();
        }
        if(!initialized){
            initialize(CliqSdk.getAppContext());
        }
        if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
            return ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.getHostId()
        }
        return null
    }

    /**
     * Prepares the library for adding users only when AV WMS mobile is disabled; otherwise it does
     * nothing.
     */
    fun initializeGroupCallForAddUser() {
        if(!ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isAvWmsMobileEnabled()){
            if (!initialized) {
                initialize(CliqSdk.getAppContext())
            }
            initializeGroupCall();
        }
    }



    /**
     * Forwards the socket-connected event only during an ongoing call, so the library can resume
     * messaging.
     */
    fun onWmsConnected() {
        cliqUser.zuid
        if (!initialized) {
            initialize(CliqSdk.getAppContext())
        }
        if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
            ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.messagingObserver.onWebSocketConnected();
        }
    }

    /**
     * Routes a socket message in a fixed order. It goes to an ongoing call first, then to the
     * incoming-call handler, then to an adhoc start. An adhoc start needs opr
     * "handleConferenceStart", non-empty caller_id and callee_id, status "204", and a running
     * CallServiceV2. getString throws JSONException when adhocCallDetails lacks any of those keys.
     */
    fun onWmsMessage(opr: String, message: String) {
        val json = JSONObject(message)
        json.toString()
        var isAdhocSuccess = false
        if (json.has("adhocCallDetails") && opr == "handleConferenceStart"){
            val callerIds = json.getJSONObject("adhocCallDetails").getString("caller_id")
            val calleeIds = json.getJSONObject("adhocCallDetails").getString("callee_id")
            if(!callerIds.isNullOrEmpty() && !calleeIds.isNullOrEmpty()){
                val status = json.getJSONObject("adhocCallDetails").getString("status")
                if(status == "204"){
                    isAdhocSuccess = true
                }
            }
        }
        if (!initialized) {
            initialize(CliqSdk.getAppContext())
        }
        if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
            ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.messagingObserver.onMessage(opr, message,false);
        } else if (ZohoCalls.getInstance(cliqUser.zuid).isIncomingCall(opr)) {
            initializeGroupCall()
            ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.messagingObserver.onIncomingMessage(cliqUser.zuid.toString(), opr, message, CallServiceV2.isRunning(),false);
        } else if(isAdhocSuccess && CallServiceV2.isRunning()){
            initializeGroupCall()
            // Any conferenceType other than "audio", including a missing one, starts a video call;
            // title must be a String or the cast throws.
            val callType = if(json.get("conferenceType") == "audio") GroupCallType.AUDIO else GroupCallType.VIDEO
            val scopeName = json.get("title") as String
            ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.startGroupCallWithoutConsent(cliqUser.zuid.toString(), CliqSdk.getAppContext(),callType, scopeName,message,GroupCallMode.ACTIVE_SPEAKER)
        }
    }

    /**
     * The outer check uses the companion isGroupCallOngoing, which can be true for the meeting
     * stack or for another cached user. In that case an incoming-call push for this user is not
     * handled, and the message is forwarded only if this user's own library call is ongoing.
     */
    fun onPNSMessage(opr: String, message: String) {
        if(!initialized){
            initialize(CliqSdk.getAppContext());
        }
        if(isGroupCallOngoing(cliqUser)){
            if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
                ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.messagingObserver.onMessage(opr, message, true);
            }
        }else {
            if (ZohoCalls.getInstance(cliqUser.zuid).isIncomingCall(opr)) {
                initializeGroupCall()
                ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.messagingObserver.onIncomingMessage(cliqUser.zuid.toString(), opr, message, CallServiceV2.isRunning(), true);
            }
        }
    }

    /**
     * A chat id takes precedence over users and gives a CHAT scope; otherwise users give a
     * PERSONAL scope. With both null, the client is set up but no call starts.
     */
    fun startGroupCall(context: Context, type: GroupCallType, title: String, chatId: String?, users: ArrayList<String>? =null) {
        if(!initialized) {
            initialize(CliqSdk.getAppContext());
        }
        initializeGroupCall()
        var scope : CallScope? = null
        if (chatId != null) {
            val ids = ArrayList<String>()
            ids.add(chatId)
            scope = CallScope(CallScopeType.CHAT, ids)
        } else if (users != null) {
            users.toString()
            scope = CallScope(CallScopeType.PERSONAL, users)
        }
        if(scope!= null) {
            ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.startGroupCall(CallServiceV2.isRunning(), cliqUser.zuid.toString(), CliqSdk.getAppContext(), scope,GroupCallMode.ACTIVE_SPEAKER, type, title)
        }
    }

    /**
     * Passes the caller's context, the guest encrypted id and the host name through to the library
     * join, always in active-speaker mode.
     */
    fun joinGroupCall(context: Context, callID: String, observer: GroupCallJoinObserver? =null,hostName : String? ,guestEncryptedId : String?) {
        if (!initialized) {
            initialize(CliqSdk.getAppContext())
        }
        initializeGroupCall()
        ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.joinGroupCall(CallServiceV2.isRunning(),cliqUser.zuid.toString(),context, callID,GroupCallMode.ACTIVE_SPEAKER,guestEncryptedId, observer,hostName)
    }

    /**
     * Joins through MeetingController or the library according to the new-meeting flag, exposing
     * both paths through the same success and failure lambdas.
     */
    fun joinGroupCallCommon(context: Context, conferenceId : String ,hostName : String?, onEventSuccess : () -> Unit,onEventFailure : () -> Unit ) {
        if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isNewMeetingEnabled()){
            // MeetingJoinObserver takes the failure lambda first and the success lambda second.
            MeetingController.getInstance(cliqUser).joinGroupCall(context,conferenceId,hostName, null, MeetingJoinObserver(onEventFailure, onEventSuccess));
        }else{
            joinGroupCall(context, conferenceId, object : GroupCallJoinObserver {
                override fun onSuccess() {
                    onEventSuccess.invoke();
                }
                override fun onFailure() {
                    onEventFailure.invoke();
                }
            },hostName,null);
        }
    }

    /**
     * Unlike most entry points, this does not call initialize first; it only installs the
     * observers before starting.
     */
    fun startGroupCallWithoutConsent(type: GroupCallType, title: String, message: String) {
        initializeGroupCall()
        ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.startGroupCallWithoutConsent(cliqUser.zuid.toString(), MyApplication.getAppContext(),type, title,message,GroupCallMode.ACTIVE_SPEAKER)
    }

    /**
     * The message must be a JSON object with an "opr" string, or getString throws. It is then
     * handled like an incoming socket message.
     */
    fun joinGroupCallWithoutConsent(message: String) {
        initializeGroupCall()
        val jsonObject =JSONObject(message)
        val opr = jsonObject.getString("opr")
        ZohoCalls.getInstance(cliqUser.zuid.toString()).groupCallClient.messagingObserver.onIncomingMessage(cliqUser.zuid.toString(), opr, message, CallServiceV2.isRunning(),false)
    }

    /**
     * On the library path the call view opens only while a call is ongoing; otherwise nothing is
     * shown.
     */
    fun openGroupCallUI(context: Context, isMigratedCall: Boolean) {
        if(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.isNewMeetingEnabled()){
         MeetingController.getInstance(cliqUser).openGroupCallUI(context,isMigratedCall);
        }else{
            if (ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing()) {
                ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.openGroupCallView(context,isMigratedCall);
            }
        }
    }


    /**
     * Applies membership changes only when the ongoing call's CHAT scope has this chat as its
     * first id. mode is compared to "USER ADDED" ignoring case, and the negated result is passed
     * on. So "user added" gives false (add), and any other mode string gives true (remove).
     */
    fun userAddedOrRemoved(context: Context, users: Hashtable<String,String>, mode: String, chatId: String?) {
        if(ZohoCalls.getInstance(cliqUser.zuid).isGroupCallOngoing() && ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.callScope.type == CallScopeType.CHAT){
            val groupCallScopeChatId = ZCUtil.getString((ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.callScope.ids.get(0)))
            if(groupCallScopeChatId == chatId) {
                ZohoCalls.getInstance(cliqUser.zuid).groupCallClient.addOrRemoveUser(context,!mode.equals("USER ADDED",true),users)
            }
        }
    }
}
