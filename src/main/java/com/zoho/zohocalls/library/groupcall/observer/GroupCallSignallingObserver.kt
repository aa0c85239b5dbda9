/*
 * Declares the group call signalling requests, each reporting its outcome only through an
 * onSuccess and an onError callback, plus four members with no callbacks that check, connect and
 * disconnect a websocket and read a session id. Most requests take a call id, often a JSONObject
 * payload, and optional deviceId and sessionId that default to null. Screen-share variants also
 * take a peerId. The parameter order differs between methods, so callers that skip defaults lean
 * on named arguments or trailing lambdas.
 */
package com.zoho.zohocalls.library.groupcall.observer

import com.zoho.zohocalls.library.groupcall.data.GroupCallDetailsResponse
import org.json.JSONObject

public interface GroupCallSignallingObserver {
    /**
     * Only this method and startGroupCall hand data to onSuccess. Here it is a
     * GroupCallDetailsResponse. onError takes no arguments, so the signature gives a caller no way
     * to tell failure causes apart.
     */
    public fun getGroupCallDetails(
        isStopRing: Boolean,
        callID: String,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: (item: GroupCallDetailsResponse) -> Unit,
        onError: () -> Unit
    )

    /**
     * onSuccess yields the new call id as a String, and every request below takes a call id.
     */
    public fun startGroupCall(
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: (newCallId: String) -> Unit,
        onError: () -> Unit,
    )

    public fun declineCall(
        callID: String,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendRingAll(
        callID: String,
        shouldRing: Boolean,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun joinGroupCall(
        callId: String,
        data: JSONObject,
        encryptedId: String? = null,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * Unlike the others, this has no sessionId and puts deviceId before data. A caller that omits
     * deviceId must pass data by name, because a JSONObject cannot fill the String? slot by
     * position.
     */
    public fun sendSilentAck(
        callID: String,
        deviceId: String? = null,
        data: JSONObject,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendLeaveGroupCall(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * onSuccess comes before the defaulted deviceId and sessionId here, and the same holds for
     * sendInvitation, raiseSpeakerRequest, notifyUser and sendRemoveAsDevice. A trailing lambda
     * therefore binds to onError, and onSuccess must be passed positionally or by name.
     */
    public fun sendEndGroupCall(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String? = null,
        sessionId: String? = null,
        onError: () -> Unit,
    )

    public fun sendSSRCList(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendInvitation(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String? = null,
        sessionId: String? = null,
        onError: () -> Unit,
    )

    public fun sendAnswerSdp(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendOfferSdp(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * Same shape as sendAnswerSdp plus a peerId, which the other screen-share methods also
     * require.
     */
    public fun sendScreenShareAnswerSdp(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendIceCandidates(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendAVStatus(
        callId: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendReconnection(
        callID: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun raiseSpeakerRequest(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String? = null,
        sessionId: String? = null,
        onError: () -> Unit,
    )

    public fun cancelSpeakerRequest(
        callID: String,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * Targets one userID, whereas sendRingAll takes only the call id with its shouldRing flag.
     */
    public fun notifyUser(
        callID: String,
        userID: String,
        shouldRing: Boolean,
        onSuccess: () -> Unit,
        deviceId: String? = null,
        sessionId: String? = null,
        onError: () -> Unit,
    )

    public fun sendScreenShareReconnection(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendScreenShareIceCandidates(
        callID: String,
        peerId: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    public fun sendRemoveAsDevice(
        callID: String,
        onSuccess: () -> Unit,
        deviceId: String? = null,
        sessionId: String? = null,
        onError: () -> Unit,
    )

    public fun addAsDevice(
        callId: String,
        data: JSONObject,
        deviceId: String? = null,
        sessionId: String? = null,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    )

    /**
     * These members return directly instead of calling back. connectToWebsocket returns Unit, so a
     * caller can learn the connection state only by asking here.
     */
    public fun isWebSocketConnected(): Boolean

    /**
     * Returns a non-null String, unlike the nullable sessionId parameters of the requests above.
     */
    public fun getSessionId(): String

    public fun connectToWebsocket()

    /**
     * The disconnect needs the current user id, while connectToWebsocket takes no argument.
     */
    public fun disConnectWebsocket(currenUserId: String)

}
