/*
 * Builds the JSON payloads for group-call signalling requests and hands each one to the signalling
 * observer registered for the current user. The requests cover starting, joining, leaving and
 * ending a call, ringing, speaker requests, SDP offers and answers, ICE candidates, SSRC lists,
 * reconnection and audio/video status. Every method follows the same path: fill a JSONObject, look
 * up the observer through ZohoCalls.getGroupCallSignallingObserver, pick a session id, then call
 * the matching observer method with success and failure callbacks. When no observer is registered,
 * the safe calls skip the request silently, so no error reaches the caller. Most callbacks only
 * write a log line, but addAsAudioDevice, joinGroupCall, callRingUser and callRingAll forward
 * results to callback objects built from the caller's arguments.
 */
package com.zoho.zohocalls.library.groupcall

import com.google.gson.Gson
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.chat.zohocalls.getGroupCallSignallingObserver
import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.commons.AVStatusMode
import com.zoho.zohocalls.library.groupcall.constants.CallScopeType
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType
import com.zoho.zohocalls.library.groupcall.data.CallScope
import com.zoho.zohocalls.library.groupcall.ui.GroupCallRingApiCallbacks
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import com.zoho.zohocalls.library.groupcall.ui.ParticipantsFragment
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Holds no state besides the log tag, so each call reads the observer registry and
 * WebSocketConnectionHandler.sessionId afresh at the moment it runs rather than caching them.
 */
object GroupCallSignalling {
    /**
     * Log tag passed to Logger.writeLog by every success and failure callback below.
     */
    const val className = "GroupCallSignalling"
    /**
     * Starts a new group call whose request carries the title, type, scope, fixed conference
     * settings and the initial mute state; the outcome is only logged.
     */
    fun startGroupCall(
        currentUserId: String,
        title: String,
        groupCallType: GroupCallType,
        isAudioMuted: Boolean,
        isVideoMuted: Boolean,
        callScope: CallScope
    ) {
        val params = JSONObject()
        params.put("title", title)
        // Kotlin's lowercase() without an argument is locale-independent, so GroupCallType.VIDEO
        // always becomes "video" whatever the device language.
        params.put("type", groupCallType.name.lowercase())
        params.put("connection_mode", "unified")
        params.put("enable_mixing", true)
        val scope = hashMapOf<String, Any>()
        scope["type"] = callScope.type.name.lowercase(Locale.ENGLISH)
        // Chat scopes send the ids under "ids", and every other scope type sends them as
        // "user_ids", so any added CallScopeType falls into the user_ids branch unless this check
        // is widened.
        if (callScope.type == CallScopeType.CHAT) {
            scope["ids"] = callScope.ids
        } else {
            scope["user_ids"] = callScope.ids
        }
        // Gson turns the map into JSON text, which is stored as a string value, so "scope" reaches
        // the receiver as an escaped string rather than a nested object; up_stream, down_stream,
        // ice_candidates and ssrc_list below are sent the same way.
        params.put("scope", Gson().toJson(scope))
        // These conference settings are constants and are not taken from the caller.
        params.put("conference_mode", "smart")
        params.put("main_speaker_count", 1)
        params.put("speaker_count", 7)
        params.put("participant_count", 1000)
        // The mute state is a nested JSONObject, unlike scope, so it goes out as a real object
        // such as {"muted":true}.
        params.put("audio", JSONObject().put("muted", isAudioMuted))
        // Only video calls carry a video block; for any other call type the key is omitted and
        // isVideoMuted has no effect.
        if (groupCallType == GroupCallType.VIDEO) {
            params.put("video", JSONObject().put("muted", isVideoMuted))
        }
        // Returns null when no signalling observer exists for this user, and every later step uses
        // safe calls, so the request is then dropped without any log line.
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        // The WebSocket session id is sent only when an observer exists and the group call
        // observer reports AV WMS enabled for this user; otherwise, including when the group call
        // observer is missing, session is null. The same rule is repeated in every method that
        // passes a session.
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        // The second argument is always null here; the success callback logs the response, while
        // the failure callback logs only a fixed message.
        observerImpl?.startGroupCall(
            params,
            null,
            session,
            { response ->
                Logger.writeLog(className, "[START_GROUP_CALL] Success => $response")
            },
            {
                Logger.writeLog(className, "[START_GROUP_CALL] Failed")
            })
    }

    /**
     * Asks for speaker rights in callId, passing deviceId on as given. Here the success callback
     * comes before deviceId and session, unlike in sendCancelSpeakerRequest.
     */
    fun sendRaiseSpeakerRequest(currentUserId: String, callId: String, deviceId: String?) {
        val signallingObserverImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (signallingObserverImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        // The success lambda is the second argument and the failure lambda the last, so swapping
        // them changes which log line is written.
        signallingObserverImpl?.raiseSpeakerRequest(callId, {
            Logger.writeLog(className, "[RAISE_SPEAKER_REQUEST] Success")
        }, deviceId, session, {
            Logger.writeLog(
                className,
                "[RAISE_SPEAKER_REQUEST] Failed"
            )
        })
    }

    /**
     * Withdraws a speaker request; unlike sendRaiseSpeakerRequest, both callbacks follow deviceId
     * and session.
     */
    fun sendCancelSpeakerRequest(currentUserId: String, callId: String, deviceId: String?) {
        val signallingObserverImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (signallingObserverImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        signallingObserverImpl?.cancelSpeakerRequest(callId, deviceId, session, {
            Logger.writeLog(className, "[CANCEL_SPEAKER_REQUEST] Success")
        }, {
            Logger.writeLog(
                className,
                "[CANCEL_SPEAKER_REQUEST] Failed"
            )
        })
    }

    /**
     * Sends an acknowledgement of type "switched_to_silent"; unlike most methods here, it looks up
     * no session id and passes none to sendSilentAck.
     */
    @Throws(JSONException::class)
    fun sendSwitchSilentAck(currentUserId: String, callId: String, deviceId: String?) {
        val params = JSONObject()
        params.put("type", "switched_to_silent")
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        observerImpl?.sendSilentAck(callId, deviceId, params, {
            Logger.writeLog(className, "[SILENT_ACK] Success")
        }, {
            Logger.writeLog(className, "[SILENT_ACK] Failed")
        })
    }

    /**
     * Registers this device in the call as audio only, with audio on and video and screen off in
     * both the up and down directions.
     */
    fun addAsAudioDevice(
        currentUserId: String, callId: String, deviceId: String?,
        groupCallStartObserver: GroupCallService.GroupCallStartObserver?
    ) {
        val params = JSONObject()
        val up_stream = HashMap<String, Boolean>()
        up_stream["audio"] = true
        up_stream["video"] = false
        up_stream["screen"] = false
        val down_stream = HashMap<String, Boolean>()
        down_stream["audio"] = true
        down_stream["video"] = false
        down_stream["screen"] = false
        // Each map goes through Gson, so each field is JSON text like
        // {"audio":true,"video":false,"screen":false}; key order in that text follows HashMap
        // iteration order.
        params.put("up_stream", Gson().toJson(up_stream))
        params.put("down_stream", Gson().toJson(down_stream))
        val observerImpl =
            ZohoCalls.getGroupCallSignallingObserver(currentUserId)
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        // The results go to AddAsAudioDeviceSuccess and AddAsAudioDeviceError, each built from the
        // start observer, which may be null.
        observerImpl?.addAsDevice(callId, params, deviceId, session, AddAsAudioDeviceSuccess(groupCallStartObserver), AddAsAudioDeviceError(groupCallStartObserver))
    }

    /**
     * Leaves the call and can hand host rights to assignHostId.
     */
    fun leaveCall(currentUserId: String, callId: String, assignHostId: String?, isAssignHost: Boolean, deviceId: String?) {
        val params = JSONObject()
        // host_id is added only when isAssignHost is true; org.json removes a key when its value
        // is null, so a null assignHostId leaves the body empty even then.
        if (isAssignHost) {
            params.put("host_id", assignHostId)
        }
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendLeaveGroupCall(callId, params, deviceId, session, {
            Logger.writeLog(className, "[LEAVE_CALL] Success")
        }, {
            Logger.writeLog(className, "[LEAVE_CALL] Failed")
        })
    }

    /**
     * Ends the call for everyone in it; as in sendRaiseSpeakerRequest, the success callback comes
     * before deviceId and session.
     */
    fun endCall(currentUserId: String, callId: String, deviceId: String?) {
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendEndGroupCall(callId, {
            Logger.writeLog(className, "[END_GROUP_CALL] Success")
        }, deviceId, session, {
            Logger.writeLog(className, "[END_GROUP_CALL] Failed")
        })
    }

    /**
     * Sends the call invitation for callId; the outcome is only logged.
     */
    fun sendCallInvitation(currentUserId: String, callId: String, deviceId: String?) {
        val signallingObserverImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (signallingObserverImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        signallingObserverImpl?.sendInvitation(callId, {
            Logger.writeLog(className, "[CALL_INVITE] Success")
        }, deviceId, session, {
            Logger.writeLog(className, "[CALL_INVITE] Failed")
        })
    }

    /**
     * Starts or stops ringing one user, depending on shouldRing; the results go to
     * CallRingUserSuccess and CallRingUserError built from callbacks and callId.
     */
    fun callRingUser(currentUserId: String, callId: String, userId: String, shouldRing: Boolean, callbacks: GroupCallRingApiCallbacks?, deviceId: String?) {
        // The timeout listener is set up before the request, even when no observer exists and the
        // request is skipped.
        ParticipantsFragment.initializeTimeOutListener()
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId
        )
        // notifyUser receives no session id.
        observerImpl?.notifyUser(callId, userId, shouldRing, CallRingUserSuccess(callbacks, callId), deviceId, onError = CallRingUserError(callbacks, callId))
    }

    /**
     * Starts or stops ringing all participants; the results go to CallRingAllSuccess and
     * CallRingAllError built from callback and callId.
     */
    fun callRingAll(currentUserId: String, callId: String, callback: GroupCallRingApiCallbacks?, shouldRing: Boolean, deviceId: String?) {
        // As in callRingUser, the timeout listener is set up first, whether or not the request is
        // then sent.
        ParticipantsFragment.initializeTimeOutListener()
        val signallingObserverImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (signallingObserverImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        signallingObserverImpl?.sendRingAll(callId, shouldRing, deviceId, session, CallRingAllSuccess(callback, callId), CallRingAllError(callback, callId))
    }

    /**
     * Declines the call for this user; the outcome is only logged.
     */
    fun declineCall(currentUserId: String, callId: String, deviceId: String?) {
        val signallingObserverImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (signallingObserverImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        signallingObserverImpl?.declineCall(callId, deviceId, session, {
            Logger.writeLog(className, "[DECLINE_CALL] Success")
        }, {
            Logger.writeLog(className, "[DECLINE_CALL] Failed")
        })
    }

    /**
     * Sends the local ICE candidates for one connection of the call.
     */
    @Throws(JSONException::class)
    fun sendIceCandidates(
        currentUserId: String, callId: String, connectionMode: ZCConnectionMode,
        iceCandidates: ArrayList<String>, is_upstream: Boolean, reconnection: Boolean,
        deviceId: String?
    ) {
        val params = JSONObject()
        // The type is "restart" only when both reconnection and is_upstream are true; for example,
        // reconnection=true with is_upstream=false still sends "init", as does every first
        // connection.
        params.put("type", if (reconnection && is_upstream) "restart" else "init")
        // The candidate list becomes JSON array text stored as a string, for example ["c1","c2"],
        // and an empty list gives "[]".
        params.put("ice_candidates", Gson().toJson(iceCandidates))
        // connection_type is the ZCConnectionMode name lowercased without locale effects, while
        // the log lines below use the name unchanged.
        params.put("connection_type", connectionMode.name.lowercase())
        params.put("is_upstream", is_upstream)

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendIceCandidates(
            callId,
            params,
            deviceId,
            session,
            {
                Logger.writeLog(
                    className,
                    "[SEND_ICE_CANDIDATES => ${connectionMode.name}] Success"
                )
            },
            {
                Logger.writeLog(
                    className,
                    "[SEND_ICE_CANDIDATES => ${connectionMode.name}] Failed"
                )
            })
    }

    /**
     * Sends the local SDP offer together with its ICE candidate text for one connection.
     */
    @Throws(JSONException::class)
    fun sendOfferSdp(
        currentUserId: String, callId: String, connectionMode: ZCConnectionMode, sdp: String,
        iceCandidateSdp: String, reconnection: Boolean, deviceId: String?
    ) {
        val params = JSONObject()

        // Unlike sendIceCandidates, the restart type here depends only on reconnection; for
        // example, reconnection=true always gives "restart".
        params.put("type", if (reconnection) "restart" else "init")
        params.put("description", sdp)
        params.put("ice_candidate", iceCandidateSdp)
        params.put("connection_type", connectionMode.name.lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendOfferSdp(callId, params, deviceId, session, {
            Logger.writeLog(
                className,
                "[SEND_OFFER_SDP => ${connectionMode.name}] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_OFFER_SDP => ${connectionMode.name}] Failed"
            )
        })
    }


    /**
     * Sends the SDP answer together with its ICE candidate text for one connection.
     */
    @Throws(JSONException::class)
    fun sendAnswerSdp(
        currentUserId: String, callId: String, connectionMode: ZCConnectionMode, sdp: String,
        iceCandidateSdp: String, reconnection: Boolean, deviceId: String?
    ) {
        val params = JSONObject()

        // The type is fixed at "init" for every answer sent by this method.
        params.put("type", "init")
        params.put("description", sdp)
        params.put("ice_candidate", iceCandidateSdp)
        params.put("connection_type", connectionMode.name.lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendAnswerSdp(callId, params, deviceId, session, {
            Logger.writeLog(
                className,
                "[SEND_ANSWER_SDP => ${connectionMode.name}] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_ANSWER_SDP => ${connectionMode.name}] Failed"
            )
        })
    }


    /**
     * Sends the SSRC list for one connection as a "handshake" message.
     */
    @Throws(JSONException::class)
    fun sendSSRCList(
        currentUserId: String, callId: String, connectionMode: ZCConnectionMode,
        ssrcList: List<String>, deviceId: String?
    ) {
        val params = JSONObject()

        params.put("connection_type", connectionMode.name.lowercase())
        params.put("type", "handshake")
        // The list goes out as JSON array text inside a string, as with the ICE candidates above.
        params.put("ssrc_list", Gson().toJson(ssrcList))

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendSSRCList(callId, params, deviceId, session, {
            Logger.writeLog(
                className, "[SEND_SSRC_LIST => ${connectionMode.name}] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_SSRC_LIST => ${connectionMode.name}] Failed"
            )
        })
    }


    /**
     * Requests a reconnection of the given connection; the body holds only connection_type.
     */
    @Throws(JSONException::class)
    fun sendDownStreamReconnection(
        currentUserId: String, callId: String, connectionMode: ZCConnectionMode, deviceId: String?
    ) {
        val params = JSONObject()
        params.put("connection_type", connectionMode.name.lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendReconnection(callId, params, deviceId, session, {
            Logger.writeLog(
                className,
                "[SEND_DOWN_STREAM_RECONNECTION => ${connectionMode.name}] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_DOWN_STREAM_RECONNECTION => ${connectionMode.name}] Failed"
            )
        })
    }


    /**
     * Reports a connection state through the same observer sendAVStatus call that sendAVStatus
     * below uses, but the body carries connection_state and is_upstream instead of a mute block.
     */
    @Throws(JSONException::class)
    fun sendDownStreamConnectedStatus(
        currentUserId: String, callId: String, connection_state: String, is_upstream: Boolean, deviceId: String?
    ) {
        val params = JSONObject()
        params.put("connection_state", connection_state)
        params.put("is_upstream", is_upstream)

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendAVStatus(callId, params, deviceId, session, {
            Logger.writeLog(
                className,
                "[SEND_DOWN_STREAM_CONNECTED_STATUS] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_DOWN_STREAM_CONNECTED_STATUS] Failed"
            )
        })
    }


    /**
     * Reports the mute state of one media kind, stamped with the device time.
     */
    fun sendAVStatus(
        currentUserId: String, callId: String, mode: AVStatusMode, muted: Boolean, deviceId: String?
    ) {
        val params = JSONObject()
        // The key is the mode's name lowercased with Locale.ENGLISH, so a constant named AUDIO
        // with muted=true would give {"audio":{"muted":true}}.
        params.put(mode.name.lowercase(Locale.ENGLISH), JSONObject().put("muted", muted))
        // The time is device wall-clock milliseconds since the epoch, so it follows any change to
        // the device clock.
        params.put("time", System.currentTimeMillis())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendAVStatus(callId, params, deviceId, session, {
            Logger.writeLog(
                className, "[SEND_AV_STATUS_UPDATE] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_AV_STATUS_UPDATE] Failed"
            )
        })
    }



    /**
     * Sends ICE candidates for the screen-share connection with peerId; the type is always "init".
     */
    @Throws(JSONException::class)
    fun sendScreenShareIceCandidates(
        currentUserId: String, callId: String, peerId: String,
        iceCandidates: ArrayList<String>, reconnection: Boolean,
        deviceId: String?
    ) {
        val params = JSONObject()
        params.put("type", "init")
        params.put("ice_candidates", Gson().toJson(iceCandidates))
        // Lowercasing the literal gives "screen", and the two screen-share methods below use the
        // same value.
        params.put("connection_type", "SCREEN".lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendScreenShareIceCandidates(callId, peerId, params, deviceId, session, {
            Logger.writeLog(
                className,
                "[SEND_SCREEN_SHARE_ICE_CANDIDATES => SCREEN] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_SCREEN_SHARE_ICE_CANDIDATES => SCREEN] Failed"
            )
        })
    }


    /**
     * Sends the SDP answer for the screen-share connection with peerId; the type is always "init".
     */
    @Throws(JSONException::class)
    fun sendScreenShareAnswerSdp(
        currentUserId: String, callId: String, peerId: String, sdp: String,
        iceCandidateSdp: String, reconnection: Boolean, deviceId: String?
    ) {
        val params = JSONObject()

        params.put("type", "init")
        params.put("description", sdp)
        params.put("ice_candidate", iceCandidateSdp)
        params.put("connection_type", "SCREEN".lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendScreenShareAnswerSdp(callId, peerId, params, deviceId, session, {
            Logger.writeLog(
                className, "[SEND_SCREEN_SHARE_ANSWER_SDP => SCREEN] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_SCREEN_SHARE_ANSWER_SDP => SCREEN] Failed"
            )
        })
    }


    /**
     * Requests a reconnection of the screen-share connection with peerId; the body holds only
     * connection_type.
     */
    @Throws(JSONException::class)
    fun sendScreenShareReconnection(
        currentUserId: String, callId: String, peerId: String, deviceId: String?
    ) {
        val params = JSONObject()
        params.put("connection_type", "SCREEN".lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendScreenShareReconnection(callId, peerId, params, deviceId, session, {
            Logger.writeLog(
                className, "[SEND_SCREEN_SHARE_RECONNECTION => SCREEN] Success"
            )
        }, {
            Logger.writeLog(
                className,
                "[SEND_SCREEN_SHARE_RECONNECTION => SCREEN] Failed"
            )
        })
    }

    /**
     * Joins an existing call with the initial mute state; the results go to JoinGroupCallSuccess
     * and JoinGroupCallError built from the start observer.
     */
    fun joinGroupCall(
        currentUserId: String, callId: String, groupCallType: GroupCallType,
        guestEncryptId: String?, isAudioMuted: Boolean, isVideoMuted: Boolean,
        groupCallStartObserver: GroupCallService.GroupCallStartObserver?
    ) {
        val params = JSONObject()
        // connection_type is the call type lowercased, for example "video" for a video call.
        params.put("connection_type", groupCallType.name.lowercase())
        params.put("audio", JSONObject().put("muted", isAudioMuted))
        // As in startGroupCall, only video calls carry a video block.
        if (groupCallType == GroupCallType.VIDEO) {
            params.put("video", JSONObject().put("muted", isVideoMuted))
        }
        params.put("connection_type", groupCallType.name.lowercase())

        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        // guestEncryptId is passed through as given and may be null, and the argument after it is
        // always null here.
        observerImpl?.joinGroupCall(callId, params, guestEncryptId, null, session, JoinGroupCallSuccess(groupCallStartObserver), JoinGroupCallError(groupCallStartObserver))
    }

    /**
     * Removes this device from the call; the outcome is only logged.
     */
    fun removeAsAudioDevice(currentUserId: String, callId: String, deviceId: String?) {
        val observerImpl = ZohoCalls.getGroupCallSignallingObserver(currentUserId,
        )
        val session =
            if (observerImpl != null && ZohoCalls.getGroupCallObserver(currentUserId)?.isAVWmsEnabled(currentUserId) == true) WebSocketConnectionHandler.sessionId.value else null
        observerImpl?.sendRemoveAsDevice(callId, {
            Logger.writeLog(className, "[REMOVE_AS_AUDIO_DEVICE] Success")
        }, deviceId, session, {
            Logger.writeLog(className, "[REMOVE_AS_AUDIO_DEVICE] Failed")
        })
    }

}
