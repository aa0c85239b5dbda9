/*
 * Starts, joins, ends and shows group calls by handing each request to GroupCallService through an
 * Intent whose "action" extra is CREATEWITHOUTCONSENT, CREATE or JOIN. It then reads live call
 * data such as the call id, host id and participant list back from that service's shared instance.
 * Start and join first ask the host Observer for a WMS OAuth token; when a token, domain and
 * subdomain are all present and AV WMS is enabled, they set up and connect the WebSocket handler.
 * The mode, type, title and scope fields are filled in before the service starts, so they are set
 * by the time the service runs. groupCallState decides whether openGroupCallView brings up the
 * call screen.
 */
package com.zoho.zohocalls.library.groupcall

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ImageView

import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.wms.AVWebSocketConnectionHelper
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil
import com.zoho.zohocalls.library.groupcall.constants.GroupCallMode
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.CallScope
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import com.zoho.zohocalls.library.groupcall.data.ThreadFollowers
import com.zoho.zohocalls.library.groupcall.data.User
import com.zoho.zohocalls.library.groupcall.data.ZCUser
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver
import com.zoho.zohocalls.library.groupcall.observer.GroupCallJoinObserver
import com.zoho.zohocalls.library.groupcall.observer.GroupCallSignallingObserver
import com.zoho.zohocalls.library.groupcall.observer.GroupCallStateObserver
import com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import com.zoho.zohocalls.library.observer.MessagingObserver

import java.io.File
import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class GroupCallClient(messagingObserver: MessagingObserver) {
    /**
     * Kept from the constructor; the client itself never reads it.
     */
    var messagingObserver: MessagingObserver
    /**
     * Host callbacks for domains, tokens, feature flags, user data and image loading; the start
     * and join paths reach it through ZohoCalls.getInstance(userId).groupCallClient, not through
     * this reference.
     */
    var observer: Observer? = null
    /**
     * Begins as NONE; openGroupCallView launches the activity only once this holds CONNECTED.
     */
    var groupCallState: GroupCallState
    /**
     * Set only by startGroupCall, so reading it after a join or a no-consent start alone throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callScope: CallScope
    /**
     * IO-dispatcher scope made once per client; joinGroupCall launches WMS registration in it and
     * also passes it to the WebSocket handler.
     */
    var coroutineScope: CoroutineScope
    var groupCallMode: GroupCallMode? = null
    var joinObserver: GroupCallJoinObserver? = null
    var groupCallStateObserver: GroupCallStateObserver? = null
    var signallingObserver: GroupCallSignallingObserver? = null
    var groupCallType: GroupCallType? = null
    var title: String? = null
    var groupCallEndObserver: GroupCallEndObserver? = null

    init {
        this.messagingObserver = messagingObserver
        this.groupCallState = GroupCallState.NONE
        this.coroutineScope = CoroutineScope(Dispatchers.IO)
    }

    /**
     * Unlike the other start paths, this one skips all WMS setup and passes the message straight
     * to the service.
     */
    fun startGroupCallWithoutConsent(
        userId: String, context: Context, type: GroupCallType,
        title: String? = null, message: String, mode: GroupCallMode
    ) {
        this.groupCallMode = mode
        this.groupCallType = type
        this.title = title
        // Called for its side effect of making sure the core instance for this user exists before
        // the service starts.
        ZohoCallsCore.getInstance(userId)
        val startIntent = Intent(context, GroupCallService::class.java)
        startIntent.putExtra("action", "CREATEWITHOUTCONSENT")
        startIntent.putExtra("userId", userId)
        startIntent.putExtra("message",message)
        // From API 26 a service started from the background must use startForegroundService and
        // then call startForeground soon after, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent)
        } else {
            context.startService(startIntent)
        }
    }

    fun startGroupCall(
        isOneToOneCallConnected:Boolean,userId: String, context: Context, scope: CallScope,
        mode: GroupCallMode, type: GroupCallType, title: String? = null
        ) {
        this.title = title
        this.callScope = scope
        this.groupCallMode = mode
        this.groupCallType = type
        var wmsOauthToken: OauthToken? = null
        // The token comes back through a callback, so the service intent below can be sent before
        // the WebSocket is set up. If the observer is null, no WMS connection is attempted at all.
        ZohoCalls.getInstance(userId).groupCallClient.observer?.getWMSOauthToken(userId) {
            wmsOauthToken=it
            val wmsDomain=ZohoCalls.getGroupCallObserver(userId)?.getWMSDomain(userId)
            val wmsSubDomain=ZohoCalls.getGroupCallObserver(userId)?.getWMSSubDomain(userId)
            // All four conditions must hold; if any of them fails, the call goes ahead without the
            // WMS socket and nothing is logged here.
            if(wmsOauthToken != null && wmsDomain != null && wmsSubDomain!= null && ZohoCalls.getGroupCallObserver(userId)?.isAVWmsEnabled(userId) == true){
                // Gets a fresh IO scope rather than the client's coroutineScope, unlike
                // joinGroupCall.
                WebSocketConnectionHandler.initialize(
                        userId,
                        wmsOauthToken!!,
                        wmsDomain,
                        wmsSubDomain,
                        CoroutineScope(Dispatchers.IO)
                )
                coroutineScope.launch(Dispatchers.IO) {
                    // Inside launch, this is the launched coroutine's own scope, so registration
                    // is tied to that child job.
                    AVWebSocketConnectionHelper.registerWMSCallBank(this, userId, context)
                }
                // Called right after launch without waiting, so connecting may start before the
                // callback registration has finished.
                WebSocketConnectionHandler.connect()
            }
        }
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId,"GroupCallClient","startGroupCall","startGroupCall | title: $title")
        ZohoCallsCore.getInstance(userId)
        val startIntent = Intent(context, GroupCallService::class.java)
        startIntent.putExtra("action", "CREATE")
        startIntent.putExtra("userId", userId)
        // The extra key is spelled "oneToOneCallConected" and must match on the reading side in
        // the service exactly as written.
        startIntent.putExtra("oneToOneCallConected", isOneToOneCallConnected)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent)
        } else {
            context.startService(startIntent)
        }
    }

    /**
     * Follows the same WMS setup as startGroupCall but sends a JOIN action carrying the call id,
     * guest id and host name; the join observer is kept in joinObserver.
     */
    fun joinGroupCall(
        isOneToOneCallConnected:Boolean,userId: String, context: Context,
        callId: String, groupCallMode: GroupCallMode, guestEncryptedId:String?,
        observer: GroupCallJoinObserver?=null,hostName:String?
    ) {
        this.groupCallMode = groupCallMode
        joinObserver = observer
        var wmsOauthToken: OauthToken? = null
        ZohoCalls.getInstance(userId).groupCallClient.observer?.getWMSOauthToken(userId){
               wmsOauthToken=it
            val wmsDomain=ZohoCalls.getGroupCallObserver(userId)?.getWMSDomain(userId)
            val wmsSubDomain=ZohoCalls.getGroupCallObserver(userId)?.getWMSSubDomain(userId)
            if(wmsOauthToken != null && wmsDomain != null && wmsSubDomain!= null && ZohoCalls.getGroupCallObserver(userId)?.isAVWmsEnabled(userId) == true){
                WebSocketConnectionHandler.initialize(
                    userId,
                    wmsOauthToken!!,
                    wmsDomain,
                    wmsSubDomain,
                    coroutineScope
                )
                coroutineScope.launch(Dispatchers.IO) {
                    AVWebSocketConnectionHelper.registerWMSCallBank(this, userId, context)
                }

                WebSocketConnectionHandler.connect()
            }
        }
        ZohoCallsCore.getInstance(userId)
        val startIntent = Intent(context, GroupCallService::class.java)
        startIntent.putExtra("action", "JOIN")
        startIntent.putExtra("callId", callId)
        startIntent.putExtra("userId", userId)
        // guestEncryptedId and hostName may be null; putExtra stores the null value under the key.
        startIntent.putExtra("guestEncryptedId", guestEncryptedId)
        startIntent.putExtra("oneToOneCallConected", isOneToOneCallConnected)
        startIntent.putExtra("hostName", hostName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(startIntent)
        } else {
            context.startService(startIntent)
        }
    }

    /**
     * Changes the service's live chatUser collection in place; the context parameter is not used.
     */
    fun addOrRemoveUser(context:Context,isRemoved:Boolean,users:Hashtable<String,String>){
        // With isRemoved true, every entry whose zuid is a key of users is dropped, for example
        // keys {"1","2"} remove the users with zuid "1" and "2". The map's values are ignored on
        // this path.
        if(isRemoved){
            // Removed users are keyed by their zuid
            GroupCallService.sharedInstance?.chatUser!!.removeAll { chatUser ->
                users.containsKey(chatUser.zuid)
            }
        }else {
            // On this path each key is used as the user id and each value as the display name, for
            // example "5" to "Ann" adds a User named Ann with zuid "5". The other constructor
            // fields get fixed defaults.
            users.forEach {
                val userId = it.key
                val userName = it.value
                // This adds without checking for an existing entry, so adding a user who is
                // already present leaves a second record for that user.
                GroupCallService.sharedInstance?.chatUser!!.add(
                    User(
                        userName,
                        "",
                        false,
                        -1,
                        false,
                        null,
                        null,
                        "",
                        userId,
                        null
                    )
                )
            }
        }

    }

    /**
     * Does nothing when no service instance exists. When one does, the foreground notification is
     * always posted again, even if the activity is not opened.
     */
    fun openGroupCallView(context: Context, isMigratedCall: Boolean) {
        if (GroupCallService.sharedInstance != null) {
            ZohoCallsNotificationUtil.startGroupCallForegroundNotification(
                    GroupCallService.sharedInstance!!.currentUserId, GroupCallService.sharedInstance!!
            )
            if(groupCallState  == GroupCallState.CONNECTED){
                val intent = Intent(context, GroupCallActivity::class.java)
                intent.putExtra("viewState", "CONNECTED")
                intent.putExtra("isMigratedCall", isMigratedCall)
                // NEW_TASK is required when the context is not an Activity, such as the service or
                // an application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    /**
     * The observer is stored in groupCallEndObserver rather than called here.
     */
    fun endGroupCall(observer: GroupCallEndObserver? = null) {
        groupCallEndObserver = observer
        // The flag is set before closeSession runs so the service can see that the stream close
        // came from this call.
        GroupCallService.sharedInstance?.alreadyStreamClosed = true
        GroupCallService.sharedInstance?.closeSession()
    }

    /**
     * Returns null whenever the service is not running; the same holds for getHostId.
     */
    fun getCallId():String?{
        return GroupCallService.sharedInstance?.callId
    }

    fun getHostId():String?{
        return GroupCallService.sharedInstance?.hostId
    }

    /**
     * Must be supplied by the host app; the client and the service rely on it for anything that
     * needs chat data, settings or UI outside the calls library.
     */
    interface Observer {
        fun getWMSSubDomain(currentuserid: String?): String?
        fun getWMSDomain(currentuserid: String?): String?
        fun getDname(currentuser: String?, zuid: String?): String?
        fun isDarkMode():Boolean
        fun isGroupCallAddDeviceEnabled(currentUserId: String): Boolean
        fun isGroupVideoCallEnabled(currentUserId: String): Boolean
        fun isGroupAudioCallEnabled(currentUserId: String): Boolean
        fun openStreamingView(currentUserId: String, conferenceId: String?)
        fun isThreadChat(callScope: CallScope, currentUserId: String?): Boolean
        fun isAssignHostEnabled(currentUserId: String): Boolean
        fun isAVWmsEnabled(currentUserId: String): Boolean
        /**
         * Either getThreadChatFollowers or getGroupParticipants fills the participant list, based
         * on what isThreadChat reports for the scope.
         */
        fun getThreadChatFollowers(callScope: CallScope, currentUserId: String?): ArrayList<ThreadFollowers>?
        fun getGroupParticipants(
            currentUser: String?,
            next_token: String?,
            limit: String?,
            callScope: CallScope,
            onSuccess: (ChatParticipantsResponse) -> Unit,
            onError: () -> Unit
        )

        fun getUsers(callScope: CallScope, usersIds: List<String>): LinkedHashMap<String, ZCUser>
        fun openUserProfileView(currentUserId: String, profileUserId: String, profileUserName: String)
        fun loadUserBackgroundImage(userId: String, userName: String, imageView: ImageView, width: Int, height: Int, cornerRadius: Int)
        fun loadUserImage(userId: String, userName: String, imageView: ImageView, width: Int, height: Int, bgColor: Int)
        fun closeOneToOneStream()
        fun endOneToOneCall()

        /**
         * The result is delivered through onSuccess rather than returned, and the start and join
         * paths act only inside that callback.
         */
        fun getWMSOauthToken(currentuserid: String?,onSuccess : (OauthToken)->Unit)

        @Throws(JSONException::class)
        fun audioVideoState(): JSONObject

        fun getDepartmentandDesignation(currentuserid: String, userIdList: ArrayList<String>): LinkedHashMap<String, String>
        fun getLogFileDir(currentUserId: String): File
        fun uploadLogFile(context: Context, conferenceId: String, currentUserId: String)
        fun getThemeColor():Int

    }
}
