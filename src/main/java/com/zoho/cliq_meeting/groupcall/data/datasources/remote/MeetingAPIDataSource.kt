/*
 * Turns each meeting action into one HTTP request and folds the reply into an AVResult. A method
 * either calls the Retrofit service held by retrofitBuilder directly and converts the Response
 * with toUnitResult, or hands off to a package-level request function and, where that function
 * returns a typed result, collapses it with toUnit. The package-level functions that share a
 * member's name are imported under a Call-suffixed alias, so the call cannot resolve back to the
 * member itself. The providers are passed on unevaluated to those functions, or are invoked once
 * while a direct service call's arguments are built. The class keeps no state between requests;
 * its only fields are userID and retrofitBuilder, and a few request functions receive the data
 * source itself as an argument.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.commons.AVStatusMode
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ConnectionStats
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.WmsStats
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.approveRequest as approveRequestCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.approveSpeakerRequest as approveSpeakerRequestCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.assignCoHost as assignCoHostCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.assignHost as assignHostCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.punchStats as punchStatsCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.rejectRequest as rejectRequestCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.removeCoHost as removeCoHostCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.removeGesture as removeGestureCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendGesture as sendGestureCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendIceCandidates as sendIceCandidatesCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendInviteParticipants as sendInviteParticipantsCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendOfferSdp as sendOfferSdpCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendScreenShareAnswerSdp as sendScreenShareAnswerSdpCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendScreenShareIceCandidates as sendScreenShareIceCandidatesCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendScreenShareReconnection as sendScreenShareReconnectionCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.sendSwitchSilentAck as sendSwitchSilentAckCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.updatePermission as updatePermissionCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.updateStreamingAccess as updateStreamingAccessCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.updateUnMuteRestrict as updateUnMuteRestrictCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.updateUnMuteUser as updateUnMuteUserCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.uploadMeetingLogs as uploadMeetingLogsCall
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.ChatParticipantsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HostDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StartRecordingResponse
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingLayout
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.IceCandidate
import retrofit2.Response
import java.util.Locale

/**
 * Remote side of a meeting: every server request of the meeting goes through here. Each request
 * reads the OAuth token and the session id from the two providers it is given, at the moment it is
 * sent. A non-2xx answer becomes an error result that carries the error body text.
 */
class MeetingAPIDataSource(
    val userID: String,
    internal val retrofitBuilder: RetrofitBuilder
) {

    /**
     * Serializes the whole object with JSONObject.toString and tags it as UTF-8 JSON. The
     * media-type string is well formed, so toMediaTypeOrNull yields a type rather than null.
     * declineCall passes an empty object, which goes out as {}.
     */
    private fun jsonBody(json: JSONObject): RequestBody =
        json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    private fun <T> Response<T>.toResult(): AVResult<T> =
        if (isSuccessful) AVResult(AVResult.Status.SUCCESS, body(), null)
        else AVResult.error(errorBody()?.string() ?: "", null)

    /**
     * Only the HTTP status decides the outcome: any 2xx gives success(Unit), whatever the body
     * holds. Otherwise the error body is read as text, which consumes that OkHttp stream, and a
     * missing error body gives an empty message. An exception thrown by the suspending Retrofit
     * call, such as on a network failure, is not caught here and reaches the caller.
     */
    private fun Response<Unit>.toUnitResult(): AVResult<Unit> =
        if (isSuccessful) AVResult.success(Unit) else AVResult.error(errorBody()?.string() ?: "", null)

    /**
     * Keeps only the outcome of a typed result. SUCCESS maps to success(Unit) and drops any
     * payload. Every other status, not only an error, becomes an error that carries the original
     * message, or an empty string when there is none.
     */
    private fun AVResult<*>.toUnit(): AVResult<Unit> =
        if (status == AVResult.Status.SUCCESS) AVResult.success(Unit) else AVResult.error(message ?: "", null)

    /**
     * Returns the helper's parsed details unchanged. The arguments are reordered positionally, so
     * stopRing and deviceId move after the two providers.
     */
    suspend fun getGroupCallDetails(
        callId: String,
        stopRing: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<MeetingDetailsResponse> =
        getGroupCallDetailsRequest(callId, oAuthToken, sessionID, stopRing, deviceId)

    suspend fun getHostDetails(
        callId: String,
        oAuthToken: () -> String,
        sessionID: () -> String,
        deviceId: String?
    ): AVResult<HostDetailsResponse> = getHostDetailsRequest(callId, oAuthToken, sessionID, deviceId)

    /**
     * Asks with only the device id and the two providers; no call id is involved.
     */
    suspend fun getPermission(
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<MeetingPermissionResponse> = getPermissionRequest(oAuthToken, sessionID, deviceId)

    /**
     * Every argument goes by name, so the helper's own parameter order cannot mix up the two
     * ArrayLists or the several nullable strings. The helper's typed result is reduced by toUnit,
     * so none of its payload reaches the caller.
     */
    suspend fun startGroupCall(
        title: String,
        groupCallType: GroupCallType,
        meetingConfiguration: MeetingConfiguration,
        isAudioMuted: Boolean,
        isVideoMuted: Boolean,
        recordingIndex: Long,
        speakerList: ArrayList<String>,
        coHostList: ArrayList<String>,
        callScope: CallScope,
        deviceId: String?,
        scheduledHostId: String?,
        conferenceSkey: String?,
        eventId: String?,
        calendarUid: String?,
        gridLayoutSize: Int,
        isHdVideoQuality: Boolean,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> {
        // The grid page size only shapes the local grid; the request carries the call set-up.
        return startGroupCallRequest(
            callScope = callScope,
            source = this,
            oAuthToken = oAuthToken,
            sessionID = sessionID,
            calendarUid = calendarUid,
            conferenceSkey = conferenceSkey,
            eventId = eventId,
            scheduledHostId = scheduledHostId,
            deviceId = deviceId,
            meetingConfiguration = meetingConfiguration,
            title = title,
            groupCallType = groupCallType,
            isAudioMuted = isAudioMuted,
            isVideoMuted = isVideoMuted,
            recordingIndex = recordingIndex,
            coHostList = coHostList,
            speakerList = speakerList,
            isHdVideoQuality = isHdVideoQuality
        ).toUnit()
    }

    /**
     * This is a narrower start than startGroupCall. No meeting configuration, recording index,
     * speaker list or co-host list is sent, and conferenceSkey must be non-null here.
     */
    suspend fun startScheduledGroupCall(
        title: String,
        groupCallType: GroupCallType,
        isAudioMuted: Boolean,
        isVideoMuted: Boolean,
        callScope: CallScope,
        deviceId: String?,
        conferenceSkey: String,
        gridLayoutSize: Int,
        isHdVideoQuality: Boolean,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = startScheduledGroupCallRequest(
        callScope = callScope,
        source = this,
        oAuthToken = oAuthToken,
        sessionID = sessionID,
        conferenceSkey = conferenceSkey,
        deviceId = deviceId,
        title = title,
        groupCallType = groupCallType,
        isAudioMuted = isAudioMuted,
        isVideoMuted = isVideoMuted,
        isHdVideoQuality = isHdVideoQuality
    ).toUnit()

    /**
     * The providers go in second and third place, ahead of deviceId and encryptedMeetingId. Both
     * ids are nullable Strings, so swapping them would still compile and send each in the other's
     * place. Any payload from the helper is dropped by toUnit.
     */
    suspend fun joinGroupCall(
        callId: String,
        groupCallType: GroupCallType,
        isAudioMuted: Boolean,
        isVideoMuted: Boolean,
        deviceId: String?,
        encryptedMeetingId: String?,
        gridLayoutSize: Int,
        isHdVideoQuality: Boolean,
        onTokenRequest: () -> String,
        onSessionIdRequest: () -> String
    ): AVResult<Unit> = joinGroupCallMakeApiCall(
        callId, onTokenRequest, onSessionIdRequest, deviceId, encryptedMeetingId,
        groupCallType, isAudioMuted, isVideoMuted, isHdVideoQuality
    ).toUnit()

    suspend fun endCall(
        callId: String,
        deviceId: String?,
        accessToken: () -> String,
        sessionId: () -> String
    ): AVResult<Unit> = endCallRequest(callId, accessToken, sessionId, deviceId).toUnit()

    /**
     * The helper takes assignHostId first, ahead of callId and the providers, and its typed result
     * is collapsed by toUnit.
     */
    suspend fun leaveCall(
        callId: String,
        assignHostId: String?,
        deviceId: String?,
        accessToken: () -> String,
        sessionId: () -> String
    ): AVResult<Unit> = leaveCallMakeApiCall(assignHostId, callId, accessToken, sessionId, deviceId).toUnit()

    /**
     * Both providers are invoked here, while the service call's arguments are built, so they run
     * before the request is sent. The body is an empty JSON object rather than no body at all.
     */
    suspend fun declineCall(
        callId: String,
        deviceId: String?,
        accessToken: () -> String,
        sessionId: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.declineCall(
        callId, accessToken(), sessionId(), deviceId, jsonBody(JSONObject())
    ).toUnitResult()

    /**
     * Here deviceId is required rather than nullable, and no body is sent.
     */
    suspend fun deleteDevice(
        callId: String,
        deviceId: String,
        accessToken: () -> String,
        sessionId: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.deleteDevice(
        callId, accessToken(), sessionId(), deviceId
    ).toUnitResult()

    /**
     * The helper's AVResult<Unit> is returned as it is, without going through toUnit. The log file
     * part is built by the caller.
     */
    suspend fun uploadMeetingLogs(
        callId: String,
        ZuidProvider: () -> String,
        sessionID: () -> String,
        logFile: MultipartBody.Part
    ): AVResult<Unit> = uploadMeetingLogsCall(callId, ZuidProvider, sessionID, logFile)

    /**
     * The helper takes approveUserId before requestType, the reverse of this signature. Both are
     * String, so reordering these arguments would still compile and send each value in the other's
     * place.
     */
    suspend fun approveRequest(
        callId: String,
        requestType: String,
        approveUserId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = approveRequestCall(callId, approveUserId, requestType, oAuthToken, sessionID, deviceId)

    /**
     * The helper expects the session provider first and the token provider fourth. Both are () ->
     * String, so a swap would compile and send each value in the other's place.
     */
    suspend fun approveSpeakerRequest(
        callId: String,
        approveUserId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = approveSpeakerRequestCall(sessionID, callId, approveUserId, oAuthToken, deviceId).toUnit()

    /**
     * No helper is used here. The service is called directly with a zero-length body that has no
     * media type, and the result goes through toUnitResult.
     */
    suspend fun denySpeakerRequest(
        callId: String,
        rejectUserId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.denySpeakerRequest(
        callId, rejectUserId, oAuthToken(), sessionID(), deviceId, "".toRequestBody()
    ).toUnitResult()

    /**
     * As with approveRequest, the helper wants the user id before the request type, and both are
     * Strings.
     */
    suspend fun rejectRequest(
        callId: String,
        requestType: String,
        rejectUserId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = rejectRequestCall(callId, rejectUserId, requestType, oAuthToken, sessionID, deviceId)

    suspend fun requestToJoin(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = requestToJoinRequest(callId, oAuthToken, sessionID, deviceId)

    /**
     * Raising passes the data source itself and collapses the helper's typed result with toUnit.
     * The matching sendCancelSpeakerRequest helper already returns AVResult<Unit>.
     */
    suspend fun sendRaiseSpeakerRequest(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendRaiseSpeakerRequestApiCall(this, callId, oAuthToken, sessionID, deviceId).toUnit()

    suspend fun sendCancelSpeakerRequest(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendCancelSpeakerRequestApiCall(callId, oAuthToken, sessionID, deviceId)

    suspend fun assignCoHost(
        callId: String,
        userId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = assignCoHostCall(callId, userId, oAuthToken, sessionID, deviceId)

    suspend fun assignHost(
        callId: String,
        userId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = assignHostCall(callId, userId, oAuthToken, sessionID, deviceId)

    /**
     * The providers come first in the helper's order. callId and userId follow; both are Strings,
     * so their relative order must be kept.
     */
    suspend fun removeCoHost(
        callId: String,
        userId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = removeCoHostCall(oAuthToken, sessionID, callId, userId, deviceId)

    /**
     * requestRing true rings the user (or phone number); false stops that ring.
     */
    suspend fun callRingUser(
        callId: String,
        userIdorPhNo: String,
        requestRing: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> {
        val service = retrofitBuilder.meetingAPIService
        // Both branches yield a Response<Unit>, so the single toUnitResult call below covers them.
        // The providers are invoked only inside the branch that runs, once each.
        val response = if (requestRing) {
            // The ring request carries a zero-length body with no media type, while the stop
            // request in the else branch sends no body at all.
            service.notifyUser(callId, userIdorPhNo, oAuthToken(), sessionID(), deviceId, "".toRequestBody())
        } else {
            service.stopNotifyUser(callId, userIdorPhNo, oAuthToken(), sessionID(), deviceId)
        }
        return response.toUnitResult()
    }

    /**
     * requestRing true rings every invitee who has not joined; false stops that ring.
     */
    suspend fun callRingAll(
        callId: String,
        requestRing: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> {
        val service = retrofitBuilder.meetingAPIService
        // This mirrors callRingUser without a target id: the same empty-body-versus-no-body split
        // applies, and only the chosen branch reads the providers.
        val response = if (requestRing) {
            service.sendRingAll(callId, oAuthToken(), sessionID(), deviceId, "".toRequestBody())
        } else {
            service.stopRingAll(callId, oAuthToken(), sessionID(), deviceId)
        }
        return response.toUnitResult()
    }

    suspend fun sendGesture(
        callId: String,
        gestureName: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendGestureCall(callId, gestureName, oAuthToken, sessionID, deviceId)

    suspend fun removeGesture(
        callId: String,
        gestureName: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = removeGestureCall(callId, gestureName, oAuthToken, sessionID, deviceId)

    /**
     * This takes a gesture type where sendGesture and removeGesture take a gesture name. It goes
     * through resetGestureRequest rather than an aliased helper.
     */
    suspend fun resetGesture(
        callId: String,
        gestureType: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = resetGestureRequest(callId, gestureType, oAuthToken, sessionID, deviceId)

    /**
     * The data source itself goes first and the reaction map goes last, after the device id. The
     * helper's typed result is collapsed by toUnit.
     */
    suspend fun sendReactions(
        callId: String,
        reactions: HashMap<String, Int>,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendReactionsApiCall(this, callId, oAuthToken, sessionID, deviceId, reactions).toUnit()

    /**
     * This is one of the few requests sent without a device id. The id list and the mail flag
     * follow the two providers.
     */
    suspend fun sendInviteParticipants(
        callId: String,
        ids: List<String>,
        sendInviteMail: Boolean,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendInviteParticipantsCall(callId, oAuthToken, sessionID, ids, sendInviteMail)

    suspend fun sendCallInvitation(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendCallInvitationApiCall(callId, oAuthToken, sessionID, deviceId)

    suspend fun updatePermission(
        callId: String,
        configuration: MeetingConfiguration,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = updatePermissionCall(configuration, callId, oAuthToken, sessionID, deviceId)

    /**
     * deviceId comes before allowExternalUser here but after it in updateInviteAccess, so named
     * arguments keep callers from mixing them up. The helper receives the flag first.
     */
    suspend fun updateStreamingAccess(
        callId: String,
        deviceId: String?,
        allowExternalUser: Boolean,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = updateStreamingAccessCall(allowExternalUser, callId, oAuthToken, sessionID, deviceId)

    /**
     * Lets people outside the organisation join by the meeting link, through the same configure
     * request that sets public streaming.
     */
    suspend fun updateInviteAccess(
        callId: String,
        allowExternalUser: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> {
        // With allowExternalUser true, the body is {"configurations":{"public_access":true}}, or
        // the same with false. No other configuration key is sent in this body.
        val requestData = JSONObject()
        requestData.put("configurations", JSONObject().put("public_access", allowExternalUser))
        return retrofitBuilder.meetingAPIService.configure(
            callId, oAuthToken(), sessionID(), deviceId, jsonBody(requestData)
        ).toUnitResult()
    }

    /**
     * Mutes (or unmutes) every participant except the hosts and co-hosts in allowedUserList.
     */
    suspend fun updateMuteAll(
        callId: String,
        muteAll: Boolean,
        deviceId: String?,
        allowedUserList: List<String>,
        unMuteRestricted: Boolean,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> {
        // With muteAll = true, allowedUserList = ["u1", "u2"] and unMuteRestricted = false, the
        // body holds audio.muted true, excluded_user_ids ["u1","u2"] and unmute_restricted false.
        // An empty list still sends excluded_user_ids as [].
        val requestData = JSONObject()
        requestData.put("audio", JSONObject().put("muted", muteAll))
        requestData.put("excluded_user_ids", JSONArray(allowedUserList))
        requestData.put("unmute_restricted", unMuteRestricted)
        return retrofitBuilder.meetingAPIService.updateMuteAll(
            callId, oAuthToken(), sessionID(), deviceId, jsonBody(requestData)
        ).toUnitResult()
    }

    suspend fun updateUnMuteRestrict(
        callId: String,
        unMuteRestricted: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = updateUnMuteRestrictCall(unMuteRestricted, callId, oAuthToken, sessionID, deviceId)

    /**
     * The helper takes the two Booleans first, mute then unMuteRestricted, and then callId before
     * userId. Each pair shares a type, so a swap compiles and quietly changes the request.
     */
    suspend fun updateUnMuteUser(
        callId: String,
        mute: Boolean,
        userId: String,
        unMuteRestricted: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = updateUnMuteUserCall(mute, unMuteRestricted, callId, userId, oAuthToken, sessionID, deviceId)

    /**
     * disable true reports the given track (audio or video) as turned off.
     */
    suspend fun sendAVStatus(
        callId: String,
        mode: AVStatusMode,
        disable: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendAVStatusRequest(callId, oAuthToken, sessionID, deviceId, mode, disable)

    /**
     * Unlike stopRecording, the helper's AVResult<StartRecordingResponse?> is passed through
     * unchanged, and its success payload may be null.
     */
    suspend fun startRecording(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<StartRecordingResponse?> = startRecordingRequest(this, callId, oAuthToken, sessionID, deviceId)

    /**
     * The recording index goes right after the call id, with a zero-length body. toUnitResult
     * keeps only the 2xx check.
     */
    suspend fun stopRecording(
        callId: String,
        recordingIndex: Long,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.stopRecording(
        callId, recordingIndex, oAuthToken(), sessionID(), deviceId, "".toRequestBody()
    ).toUnitResult()

    /**
     * Starting sends a zero-length body, while stopStreaming below sends none; both come back
     * through toUnitResult.
     */
    suspend fun startStreaming(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.startStreaming(
        callId, oAuthToken(), sessionID(), deviceId, "".toRequestBody()
    ).toUnitResult()

    suspend fun stopStreaming(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = retrofitBuilder.meetingAPIService.stopStreaming(
        callId, oAuthToken(), sessionID(), deviceId
    ).toUnitResult()

    suspend fun switchLayout(
        callId: String,
        oAuthToken: () -> String,
        sessionID: () -> String,
        layout: MeetingLayout,
        deviceId: String?
    ): AVResult<Unit> {
        // The constant's name is lowercased with a fixed English locale, so the result is the same
        // on every device. For example, a constant named AB_CD goes out as {"layout":"ab_cd"}.
        val requestData = JSONObject().put("layout", layout.name.lowercase(Locale.ENGLISH))
        return retrofitBuilder.meetingAPIService.switchLayout(
            callId, oAuthToken(), sessionID(), deviceId, jsonBody(requestData)
        ).toUnitResult()
    }

    /**
     * One page (100 people, sorted by name) of a chat's members; nextToken continues a previous
     * page and searchKey narrows the list by name.
     */
    suspend fun fetchChannelParticipantData(
        channelId: String,
        nextToken: String?,
        searchKey: String?,
        oAuthToken: () -> String
    ): AVResult<ChatParticipantsResponse> =
        fetchChannelParticipantDataRequest(oAuthToken, channelId, nextToken, searchKey)

    /**
     * The helper takes deviceId and reconnection before sdp and iceCandidateSdp. Those two Strings
     * must keep their order, and connectionMode goes last.
     */
    suspend fun sendOfferSdp(
        callId: String,
        connectionMode: MeetingConnectionMode,
        sdp: String,
        iceCandidateSdp: String,
        reconnection: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendOfferSdpCall(callId, oAuthToken, sessionID, deviceId, reconnection, sdp, iceCandidateSdp, connectionMode)

    suspend fun sendAnswerSdp(
        callId: String,
        connectionMode: MeetingConnectionMode,
        sdp: String,
        iceCandidateSdp: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendAnswerSdpApiCall(callId, oAuthToken, sessionID, deviceId, sdp, iceCandidateSdp, connectionMode)

    suspend fun renegotiate(
        callId: String,
        connectionMode: MeetingConnectionMode,
        sdp: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = renegotiateRequest(callId, oAuthToken, sessionID, deviceId, sdp, connectionMode)

    /**
     * isUpstream true sends the candidates of this device's own (sending) connection.
     */
    suspend fun sendIceCandidates(
        callId: String,
        connectionMode: MeetingConnectionMode,
        iceCandidates: List<Any>,
        isUpstream: Boolean,
        reconnection: Boolean,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendIceCandidatesCall(
        oAuthToken, sessionID, callId, deviceId, reconnection, isUpstream, ArrayList(iceCandidates), connectionMode
    )

    /**
     * Like sendSSRCList below, this passes the data source itself and reduces the helper's typed
     * result with toUnit.
     */
    suspend fun sendReconnection(
        callId: String,
        connectionMode: MeetingConnectionMode,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendReconnectionApiCall(this, callId, oAuthToken, sessionID, deviceId, connectionMode).toUnit()

    suspend fun sendSSRCList(
        callId: String,
        connectionMode: MeetingConnectionMode,
        ssrcList: List<Long>,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendSSRCListApiCall(this, callId, oAuthToken, sessionID, deviceId, connectionMode, ssrcList).toUnit()

    /**
     * peerId follows callId, and sdp comes before iceCandidateSdp. All four are Strings, so each
     * pair must keep its order.
     */
    suspend fun sendScreenShareAnswerSdp(
        callId: String,
        peerId: String,
        sdp: String,
        iceCandidateSdp: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendScreenShareAnswerSdpCall(callId, peerId, oAuthToken, sessionID, deviceId, sdp, iceCandidateSdp)

    /**
     * The candidate list is copied into a new ArrayList, as in sendIceCandidates, so later changes
     * to the caller's list do not reach the request.
     */
    suspend fun sendScreenShareIceCandidates(
        callId: String,
        peerId: String,
        iceCandidates: List<String>,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendScreenShareIceCandidatesCall(callId, peerId, oAuthToken, sessionID, deviceId, ArrayList(iceCandidates))

    suspend fun sendScreenShareReconnection(
        callId: String,
        peerId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendScreenShareReconnectionCall(callId, peerId, oAuthToken, sessionID, deviceId)

    suspend fun sendSwitchSilentAck(
        callId: String,
        deviceId: String?,
        oAuthToken: () -> String,
        sessionID: () -> String
    ): AVResult<Unit> = sendSwitchSilentAckCall(callId, oAuthToken, sessionID, deviceId)

    /**
     * addInfoDesc has a default but deviceId after it does not, so a call that leaves out
     * addInfoDesc must name deviceId. The helper takes connectionStats first and wmsStats last.
     */
    suspend fun punchStats(
        callId: String,
        oAuthToken: () -> String,
        sessionID: () -> String,
        connectionStats: ConnectionStats,
        wmsStats: WmsStats,
        addInfoDesc: String? = null,
        deviceId: String?
    ): AVResult<Unit> = punchStatsCall(connectionStats, addInfoDesc, callId, oAuthToken, sessionID, deviceId, wmsStats)
}
