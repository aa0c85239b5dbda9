/*
 * Turns group-call signalling messages into per-user call state and commands for GroupCallService.
 * onIncomingMessage parses ringing payloads with Gson, stores title, mode and media type on the
 * user's groupCallClient, asks the group call observer for a WMS OAuth token to open the AV web
 * socket, and starts GroupCallService with an intent that describes the conference. onMessage
 * takes the user from GroupCallService.sharedInstance, so that service must already be running
 * when conference messages arrive. It moves groupCallState from NONE or CONNECTING to CONNECTED
 * and passes call id, start time, members, and mute and focus settings to the service.
 * onWebSocketConnected only forwards to the service.
 */
package com.zoho.zohocalls.library.groupcall

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.Gson
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallSignallingObserver
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.wms.AVWebSocketConnectionHelper
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.constants.GroupCallMode
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.data.HandleConferenceStartMessage
import com.zoho.zohocalls.library.groupcall.data.HandleOfferSdpMessage
import com.zoho.zohocalls.library.groupcall.data.StartRingingMessage
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import com.zoho.zohocalls.library.observer.MessagingObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate
import java.util.Locale

/**
 * Receives ringing and conference messages through MessagingObserver and passes them on to
 * ZohoCalls client state and GroupCallService; context is used to build and start the service
 * intents.
 */
class GroupCallMessagingObserverImpl(val context: Context) : MessagingObserver {
    /**
     * Tag passed as the class argument of every ZohoCallLogs.d call in this class.
     */
    val className  = "GroupCallMessagingObserverImpl"

    /**
     * Handles an incoming ringing message. Signify a new Group Call is initiated by someone
     * @param userId   userId for which the message is received
     * @param message  JSON payload of the message
     * @param fromPushNotification   whether the message received from Push Notification
     */
    override fun onIncomingMessage(userId: String, opr: String, message: String, oneToOneCallConnected: Boolean, fromPushNotification: Boolean) {
        // The whole raw payload is logged before any parsing, so the log shows messages even when
        // the branches below ignore them.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onIncomingMessage", "onIncomingMessage | fromPushNotification $fromPushNotification | message: $message")
        // Two operations are handled, "startRingingAll" and "startRinging"; any other opr value is
        // ignored.
        if (opr == "startRingingAll") {
            val data = Gson().fromJson(message, StartRingingMessage::class.java)
            // Both branches of this operation set these client fields before any service is
            // started. Mode is always reset to ACTIVE_SPEAKER. Type is AUDIO only when
            // conferenceType exactly equals "audio"; "Audio", a null value or anything else gives
            // VIDEO.
            ZohoCalls.getInstance(userId).groupCallClient.title = data.title
            ZohoCalls.getInstance(userId).groupCallClient.groupCallMode = GroupCallMode.ACTIVE_SPEAKER
            ZohoCalls.getInstance(userId).groupCallClient.groupCallType =
                    if (data.conferenceType == "audio") GroupCallType.AUDIO
                    else GroupCallType.VIDEO
            // Safe calls mean a payload without adhocCallDetails yields three nulls, and that
            // selects the plain ringing branch below.
            val callerId = data.adhocCallDetails?.callerId
            val calleeId = data.adhocCallDetails?.calleeId
            val callId = data.adhocCallDetails?.callId
            // No caller or callee id means this ring is not tied to a one-to-one call. For
            // example, calleeId "" or null lands here.
            if (callerId.isNullOrEmpty() || calleeId.isNullOrEmpty()) {
                // A user listed in excluded_ids gets nothing at all: no socket setup and no
                // service start.
                if(!data.excluded_ids.contains(userId)) {
                    var oauthToken: OauthToken? = null
                    // The token arrives through a callback, and socket setup happens only inside
                    // it. The service intent below is built outside the callback and does not
                    // depend on it.
                    ZohoCalls.getGroupCallObserver(userId)?.getWMSOauthToken(userId) {
                        oauthToken = it
                        val wmsDomain = ZohoCalls.getGroupCallObserver(userId)?.getWMSDomain(userId)
                        val wmsSubDomain = ZohoCalls.getGroupCallObserver(userId)?.getWMSSubDomain(userId)
                        // All four checks must pass. Because isAVWmsEnabled is compared with ==
                        // true, a missing observer counts as disabled.
                        if (oauthToken != null && wmsDomain != null && wmsSubDomain != null && ZohoCalls.getGroupCallObserver(userId)?.isAVWmsEnabled(userId) == true) {
                            ZohoCalls.getInstance(userId).groupCallClient.coroutineScope.launch(Dispatchers.IO) {
                                // initialize is given this coroutine's scope, and it runs before
                                // connect in the same coroutine, so connect always follows
                                // initialization.
                                WebSocketConnectionHandler.initialize(userId, oauthToken!!, wmsDomain, wmsSubDomain, this)
                                launch(Dispatchers.IO) {
                                    // This runs as a child coroutine, so call-bank registration
                                    // runs alongside connect instead of delaying it. Here "this"
                                    // is the child's own scope.
                                    AVWebSocketConnectionHelper.registerWMSCallBank(this, userId, context)
                                }
                                WebSocketConnectionHandler.connect()
                            }
                        }
                    }

                    // The INCOMING action carries the conference identity in extras. messageTime
                    // is converted with toString, so the service receives it as text.
                    val intent = Intent(context, GroupCallService::class.java)
                    intent.putExtra("action", "INCOMING")
                    intent.putExtra("userId", userId)
                    intent.putExtra("conferenceHostId", data.conferenceHostId)
                    intent.putExtra("conferenceId", data.conferenceId)
                    intent.putExtra("conferenceHostName", data.conferenceHostName)
                    intent.putExtra("conferenceType", data.conferenceType)
                    intent.putExtra("excluded_ids",data.excluded_ids)
                    intent.putExtra("oneToOneCallConected",oneToOneCallConnected)
                    intent.putExtra("messageTime",data.messageTime.toString())
                    // Plain startService is used for the incoming ring, unlike the foreground
                    // start in the join branch.
                    context.startService(intent)
                }
            }
            else if ((userId == calleeId || userId == callerId) && CallServiceV2.isRunning && equalsCaseSensitive(callId, CallServiceV2.callId)) {
                // The returned instance is not used.
                ZohoCallsCore.getInstance(userId)
                // The JOINWITHOUTCONSENT intent carries the same extras as the INCOMING one; only
                // the action differs.
                val intent = Intent(context, GroupCallService::class.java)
                intent.putExtra("action", "JOINWITHOUTCONSENT")
                intent.putExtra("userId", userId)
                intent.putExtra("conferenceHostId", data.conferenceHostId)
                intent.putExtra("conferenceId", data.conferenceId)
                intent.putExtra("conferenceHostName", data.conferenceHostName)
                intent.putExtra("conferenceType", data.conferenceType)
                intent.putExtra("excluded_ids",data.excluded_ids)
                intent.putExtra("oneToOneCallConected",oneToOneCallConnected)
                intent.putExtra("messageTime",data.messageTime.toString())
                    // From Android O, a background app must use startForegroundService, and the
                    // started service then has to call startForeground promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
            }
        } else if (opr == "startRinging") {
            val data = Gson().fromJson(message, StartRingingMessage::class.java)
            ZohoCalls.getInstance(userId).groupCallClient.title = data.title
            ZohoCalls.getInstance(userId).groupCallClient.groupCallMode = GroupCallMode.ACTIVE_SPEAKER
            ZohoCalls.getInstance(userId).groupCallClient.groupCallType =
                    if (data.conferenceType == "audio") GroupCallType.AUDIO
                    else GroupCallType.VIDEO
            // Only users named in target continue. For example, with target ids "a" and "b" and
            // userId "c", the method returns before touching the socket or the service. The client
            // fields above have already been written by then.
            val contains = data.target.any { it.id == userId }
            if(!contains) return
            var oauthToken: OauthToken? = null
            ZohoCalls.getGroupCallObserver(userId)?.getWMSOauthToken(userId) {
                oauthToken = it
                val wmsDomain = ZohoCalls.getGroupCallObserver(userId)?.getWMSDomain(userId)
                val wmsSubDomain = ZohoCalls.getGroupCallObserver(userId)?.getWMSSubDomain(userId)
                if (oauthToken != null && wmsDomain != null && wmsSubDomain != null && ZohoCalls.getGroupCallObserver(userId)?.isAVWmsEnabled(userId) == true) {
                    ZohoCalls.getInstance(userId).groupCallClient.coroutineScope.launch(Dispatchers.IO) {
                        // Unlike the startRingingAll path, the handler gets a new independent IO
                        // scope, so it is not cancelled together with the client's coroutineScope.
                        WebSocketConnectionHandler.initialize(userId, oauthToken!!, wmsDomain, wmsSubDomain, CoroutineScope(Dispatchers.IO))
                        launch(Dispatchers.IO) {
                            AVWebSocketConnectionHelper.registerWMSCallBank(this, userId, context)
                        }
                        WebSocketConnectionHandler.connect()
                    }
                }
            }
                // No excluded_ids check happens here; membership in target is the only filter.
                val intent = Intent(context, GroupCallService::class.java)
                intent.putExtra("action", "INCOMING")
                intent.putExtra("userId", userId)
                intent.putExtra("conferenceHostId", data.conferenceHostId)
                intent.putExtra("conferenceId", data.conferenceId)
                intent.putExtra("conferenceHostName", data.conferenceHostName)
                intent.putExtra("conferenceType", data.conferenceType)
                intent.putExtra("excluded_ids",data.excluded_ids)
                intent.putExtra("oneToOneCallConected",oneToOneCallConnected)
                intent.putExtra("messageTime",data.messageTime.toString())
                context.startService(intent)
        }
    }

    /**
     * Handles a group call signalling message for the current user.
     * @param opr      operation of the message
     * @param message  JSON payload of the message
     * @param fromPushNotification   whether the message received from Push Notification
     */

    override fun onMessage(opr: String, message: String, fromPushNotification: Boolean) {
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", " fromPushNotification $fromPushNotification | message: $message")
        // Every operation below needs a running GroupCallService that knows its current user;
        // without one, this throws before any message is handled.
        val userId = GroupCallService.sharedInstance?.currentUserId ?: throw IllegalStateException("currenUserId must be called before obtaining ZohoCalls instance")
        if (opr == "handleConferenceStart") {
            // A conference start only applies while the call is still NONE. A repeated or late
            // start after any state change is ignored.
            if(ZohoCalls.getInstance(userId).groupCallClient.groupCallState != GroupCallState.NONE) return
            val data = Gson().fromJson(message, HandleConferenceStartMessage::class.java)
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", "onMessage | handleConferenceStart | callID: ${data.conferenceId}")
            // The state is set before the observer is notified, so an observer that reads
            // groupCallState sees CONNECTED.
            ZohoCalls.getInstance(userId).groupCallClient.groupCallState = GroupCallState.CONNECTED
            ZohoCalls.getInstance(userId).groupCallClient.groupCallStateObserver?.onCallStateChange(GroupCallState.CONNECTED)
            ZohoCalls.getInstance(userId).groupCallClient.title = data.title
            // callId stored here is what later handleOfferSDP messages are checked against.
            GroupCallService.sharedInstance?.callId = data.conferenceId
            GroupCallService.sharedInstance?.hostId = data.conferenceHostId
            val callStartTime = data.startTime.toLong()
            GroupCallService.sharedInstance?.startTime = callStartTime

            val conferenceType = ZohoCalls.getInstance(userId).groupCallClient.groupCallType
            val offerDetails = data.offerDetails
            if (offerDetails != null) {
                val audioDetail = offerDetails.audio
                if (audioDetail != null) {
                    val streamIds = ArrayList<String>()
                    streamIds.addAll(audioDetail.streamIds)
                    val candidateList = ArrayList<IceCandidate>()
                    audioDetail.remoteIceCandidates.forEach {
                        candidateList.add(IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate))
                    }
                }
                val videoDetail = offerDetails.video
                if (videoDetail != null) {
                    val streamIds = ArrayList<String>()
                    streamIds.addAll(videoDetail.streamIds)
                    val candidateList = ArrayList<IceCandidate>()
                    videoDetail.remoteIceCandidates.forEach {
                        candidateList.add(IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate))
                    }
                }
            }
            // Invited members are processed only when scope type is "personal". A missing type is
            // checked first, so the cast runs only on a present value.
            if (data.scope["type"] != null && equalsCaseSensitive(data.scope["type"] as String, "personal")) {
                val invitedMembersObjects = data.invitedMembersObject
                if (invitedMembersObjects != null) {
                    ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", "invitedMembersObject: $invitedMembersObjects")
                    // Invited members are handed over before onGroupCallStarted runs below.
                    GroupCallService.sharedInstance?.handleInvitedMembers(invitedMembersObjects)
                }
            }
            // Gets the same start time that was stored on the service above.
            GroupCallService.sharedInstance?.onGroupCallStarted(callStartTime, false)
        } else if (opr == "handleOfferSDP") {
            val data = Gson().fromJson(message, HandleOfferSdpMessage::class.java)
            // Offers for a different conference are dropped. For example, if the service holds
            // callId "c1", an offer for "c2" returns here.
            if (data.conferenceId != GroupCallService.sharedInstance?.callId) {
                return
            }
            // Before the call is connected, only offers for the current signalling session are accepted
            if (ZohoCalls.getInstance(userId).groupCallClient.groupCallState == GroupCallState.NONE && data.sessionId != ZohoCalls.getGroupCallSignallingObserver(userId)?.getSessionId()) {
                return
            }
            ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", "onMessage | handleOfferSDP | connectionDataMode: ${data.connectionDataMode}")
            // Title and start time are refreshed on every accepted offer, even one that arrives
            // after the call is already connected.
            GroupCallService.sharedInstance?.callId = data.conferenceId
            ZohoCalls.getInstance(userId).groupCallClient.title = data.title
            val hostId = data.conferenceHostId
            val callStartTime = data.startTime.toLong()
            GroupCallService.sharedInstance?.startTime = callStartTime
            val offerSdpMembers = data.members
            if (offerSdpMembers != null) {
                ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", "offerSdpMembers: $offerSdpMembers")

                // Only a memberType of exactly "silent" marks members as SILENT; "SILENT", null or
                // any other value gives ACTIVE.
                GroupCallService.sharedInstance?.handleMembers(offerSdpMembers, if (data.memberType == "SILENT".lowercase(Locale.ENGLISH)) MemberType.SILENT else MemberType.ACTIVE)
            }
            val invitedMembersObjects = data.invitedMembersObject
            if (invitedMembersObjects != null) {
                ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, className, "onMessage", "invitedMembersObject: $invitedMembersObjects")
                GroupCallService.sharedInstance?.handleInvitedMembers(invitedMembersObjects)
            }
            // The connection setup below runs only for the first accepted offer while the state is
            // NONE or CONNECTING. Later offers update only title, start time and member lists.
            if (ZohoCalls.getInstance(userId).groupCallClient.groupCallState == GroupCallState.NONE || ZohoCalls.getInstance(userId).groupCallClient.groupCallState == GroupCallState.CONNECTING) {
                ZohoCalls.getInstance(userId).groupCallClient.groupCallState = GroupCallState.CONNECTED
                ZohoCalls.getInstance(userId).groupCallClient.groupCallStateObserver?.onCallStateChange(GroupCallState.CONNECTED)
                // Only an "active" memberType triggers onGroupCallStarted, so a silent member
                // becomes CONNECTED without that call.
                if (data.memberType == "ACTIVE".lowercase()) {
                    GroupCallService.sharedInstance?.onGroupCallStarted(callStartTime, false)
                }

                // A screen offer records the host as the screen sharer. When host is absent,
                // screenSharerId becomes null.
                if (data.connectionType == "screen") {
                    GroupCallService.sharedInstance?.screenSharerId = data.host?.id
                    val candidateList = ArrayList<IceCandidate>()
                    data.remoteIceCandidates.forEach {
                        candidateList.add(IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate))
                    }
                } else if (data.connectionDataMode == 51) {
                    // 51: audio offer
                    val streamIds = ArrayList<String>()
                    // streamIds is optional in the audio case and added only when present.
                    data.streamIds?.let { streamIds.addAll(it) }
                    // Audio and video SSRC lists are kept in separate service fields, chosen by
                    // connectionDataMode.
                    GroupCallService.sharedInstance?.audioSSRCList = data.ssrcList
                    val candidateList = ArrayList<IceCandidate>()
                    data.remoteIceCandidates.forEach {
                        candidateList.add(IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate))
                    }
                } else if (data.connectionDataMode == 52) {
                    // 52: video offer
                    val streamIds = ArrayList<String>()
                    streamIds.addAll(data.streamIds)
                    GroupCallService.sharedInstance?.videoSSRCList = data.ssrcList
                    val candidateList = ArrayList<IceCandidate>()
                    data.remoteIceCandidates.forEach {
                        candidateList.add(IceCandidate(it.sdpMid, it.sdpMLineIndex, it.candidate))
                    }
                }

                // Force mute and unmute restriction are only switched on here; a false value
                // leaves the service's current setting unchanged.
                if (data.isForceMuted) {
                    GroupCallService.sharedInstance?.forceMute(true)
                }

                if (data.unmuteRestricted) {
                    GroupCallService.sharedInstance?.restrictUnMute(true)
                }

                // The flag is written before updateFocusMode runs, so the update sees the new
                // value.
                if (data.focusedMode != null) {
                    GroupCallService.sharedInstance?.isFocusModeEnabled = data.focusedMode?.get("enabled") as Boolean
                    GroupCallService.sharedInstance?.updateFocusMode()
                }
            }
        }
    }
    /**
     * Handles connection established between Client and Web Socket.
     */

    override fun onWebSocketConnected() {
        // Safe call: when no GroupCallService instance exists, the event is dropped.
        GroupCallService.sharedInstance?.onWebSocketConnected()
    }
}
