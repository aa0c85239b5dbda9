/*
 * Defines the HTTP calls the group-call data layer makes to the conference server. Each suspend
 * method maps to one relative endpoint, most of them under api/v2/conferences/{call_id}, with the
 * call id and any user, peer, request or gesture name filled into the path. Callers pass the
 * Authorization and session_id values on every call, and most methods also take an optional
 * device_id. Request payloads arrive as ready-built RequestBody objects, so building and encoding
 * them is the caller's job. Results come back wrapped in Response, and five endpoints return a
 * typed body.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.ChatParticipantsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HostDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StartRecordingResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, and the interface is internal, so
 * only this module can call it. Because every method returns Response<T>, an HTTP error status
 * does not throw; the caller must check isSuccessful or code(). A transport failure, such as no
 * network, still throws out of the suspend call.
 */
internal interface MeetingAPIService {

    @GET("api/v2/conferences/{call_id}")
    suspend fun getGroupCallDetails(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("X-Conference-Stop-Ringing") stopRing : String ,
        @Header("device_id") deviceId : String?
    ) : Response<MeetingDetailsResponse>

    /**
     * PUT with a caller-built body to the configure sub-path. The Unit result carries no data, so
     * the status code is the only sign that it succeeded.
     */
    @PUT("api/v2/conferences/{call_id}/configure")
    suspend fun configure(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * Same shape as configure, plus the optional x-encrypted-meeting-resource-id header. Passing
     * null drops that header, so a join without an encrypted id sends one header fewer instead of
     * an empty value.
     */
    @PUT("api/v2/conferences/{call_id}/join")
    suspend fun joinGroupCall(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Header("x-encrypted-meeting-resource-id") encryptedMeetingId : String?,
        @Body requestFile : RequestBody) : Response<Unit>


    /**
     * Retrofit URL-encodes callId before placing it in the path, so reserved characters in an id
     * are escaped instead of adding path segments.
     */
    @POST("api/v2/conferences/{call_id}/decline")
    suspend fun declineCall(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * Uses the same headers and body style as declineCall and differs only in the ack path
     * segment.
     */
    @POST("api/v2/conferences/{call_id}/ack")
    suspend fun sendAck(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * DELETE on the conference resource itself, with no body. leaveMeeting instead POSTs a body to
     * a leave sub-path, so the two calls hit different endpoints.
     */
    @DELETE("api/v2/conferences/{call_id}")
    suspend fun endMeeting(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?) : Response<Unit>

    /**
     * POST with a body to the leave sub-path, unlike endMeeting's bodyless DELETE on the base
     * conference path.
     */
    @POST("api/v2/conferences/{call_id}/leave")
    suspend fun leaveMeeting(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    @Multipart
    @POST("api/v2/conferences/{call_id}/clientlogs")
    suspend fun sendMeetingClientLogs(
        @Path("call_id")callId : String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionId: String,
        @Part logfile : MultipartBody.Part
        ) : Response<Unit>

    /**
     * GET with no body. All input travels in the path and headers, and the result is parsed into
     * HostDetailsResponse.
     */
    @GET("api/v2/conferences/{call_id}/hostdetails")
    suspend fun getHostDetails(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?) : Response<HostDetailsResponse>

    /**
     * device_id is a non-null String here, so the header is always sent. Elsewhere it is nullable
     * and may be left out.
     */
    @POST("api/v2/conferences/{call_id}/devices")
    suspend fun addDevice(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId: String,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * DELETE on the same devices path that addDevice POSTs to. The device is named only by the
     * required device_id header, since no body is sent.
     */
    @DELETE("api/v2/conferences/{call_id}/devices")
    suspend fun deleteDevice(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId: String) : Response<Unit>

    /**
     * Posts to updateconnectionstatus. The method name does not match the path, so anyone
     * searching by endpoint should look for the path string.
     */
    @POST("api/v2/conferences/{call_id}/updateconnectionstatus")
    suspend fun sendAVStatus(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * Takes the same headers as sendAVStatus but posts to updatestatus. Swapping the two sends a
     * payload to the wrong endpoint.
     */
    @POST("api/v2/conferences/{call_id}/updatestatus")
    suspend fun sendSSRCList(
        @Path("call_id") callId : String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * Takes no device_id parameter, so nothing in this method adds that header. It posts to
     * invite, which is a different path from sendCallInvitation's invitation.
     */
    @POST("api/v2/conferences/{call_id}/invite")
    suspend fun sendInviteParticipants(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken : String,
        @Header("session_id") sessionID : String,
        @Body requestFile : RequestBody) : Response<Unit>

    /**
     * The only v1 endpoint here. It is keyed by channel_id rather than call_id and sends no
     * session_id. A null nextToken or searchKey drops that query parameter. For example, limit 20,
     * sort "name" and both nulls give api/v1/chats/{channel_id}/participants?limit=20&sort=name.
     */
    @GET("api/v1/chats/{channel_id}/participants")
    suspend fun fetchChannelParticipantList(
        @Path("channel_id") channelId : String,
        @Header("Authorization") authToken : String,
        @Query("limit") limit : Int,
        @Query("next_token") nextToken : String?,
        @Query("sort") sort : String,
        @Query("search") searchKey: String?
    ) : Response<ChatParticipantsResponse>

    /**
     * PUT to the call-level offer sub-path. The answer and icecandidate calls below share this
     * call-scoped path shape.
     */
    @PUT("api/v2/conferences/{call_id}/offer")
    suspend fun sendOfferSdp(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Call-level answer. The peer-scoped variant posts to peers/{peer}/answer, so picking the
     * wrong method routes the body to a different resource.
     */
    @PUT("api/v2/conferences/{call_id}/answer")
    suspend fun sendAnswerSdp(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Call-level ICE candidate upload by PUT. Its peer-scoped counterpart is
     * sendScreenShareIceCandidates.
     */
    @PUT("api/v2/conferences/{call_id}/icecandidate")
    suspend fun sendIceCandidates(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Both path values are filled in. For example, callId "c1" and peer "p2" give
     * api/v2/conferences/c1/peers/p2/answer.
     */
    @PUT("api/v2/conferences/{call_id}/peers/{peer}/answer")
    suspend fun sendScreenShareAnswerSdp(
        @Path("call_id") callId: String,
        @Path("peer")peer: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Peer-scoped ICE candidates. It uses the same path shape as sendScreenShareAnswerSdp and ends
     * in icecandidate instead of answer.
     */
    @PUT("api/v2/conferences/{call_id}/peers/{peer}/icecandidate")
    suspend fun sendScreenShareIceCandidates(
        @Path("call_id") callId: String,
        @Path("peer")peer: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Call-level reconnect. sendScreenShareReconnection uses the same body style but inserts
     * peers/{peer} into the path.
     */
    @POST("api/v2/conferences/{call_id}/reconnect")
    suspend fun sendReconnection(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Peer-scoped reconnect. peer is URL-encoded into its own path segment before reconnect.
     */
    @POST("api/v2/conferences/{call_id}/peers/{peer}/reconnect")
    suspend fun sendScreenShareReconnection(
        @Path("call_id") callId: String,
        @Path("peer") peer: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POSTs a caller-built body to the layout sub-path of the call.
     */
    @POST("api/v2/conferences/{call_id}/layout")
    suspend fun switchLayout(
        @Path("call_id")callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ): Response<Unit>

    /**
     * POST to broadcast. stopStreaming sends a DELETE to the same path with no body, so the pair
     * shares one resource.
     */
    @POST("api/v2/conferences/{call_id}/broadcast")
    suspend fun startStreaming(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * The only recording call that returns a typed body, parsed as StartRecordingResponse.
     */
    @POST("api/v2/conferences/{call_id}/recordings")
    suspend fun startRecording(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<StartRecordingResponse>

    /**
     * recordingIndex is a Long, and Retrofit writes it into the path as its decimal string. For
     * example, index 3 gives api/v2/conferences/{call_id}/recordings/3/stop.
     */
    @POST("api/v2/conferences/{call_id}/recordings/{recording_index}/stop")
    suspend fun stopRecording(
        @Path("call_id") callId: String,
        @Path("recording_index") recordingIndex : Long,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POSTs to raisespeakerrequest with a caller-built body. cancelSpeakerRequest posts to the
     * dropspeakerrequest path.
     */
    @POST("api/v2/conferences/{call_id}/raisespeakerrequest")
    suspend fun raiseSpeakerRequest(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * The method name says cancel, but the path it posts to is dropspeakerrequest.
     */
    @POST("api/v2/conferences/{call_id}/dropspeakerrequest")
    suspend fun cancelSpeakerRequest(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Targets one user, whose id fills {user_id}. denySpeakerRequest shares this path shape apart
     * from its last segment.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/approvespeakerrequest")
    suspend fun approveSpeakerRequest(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Peer-scoped deny with the same parameters as approveSpeakerRequest.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/denyspeakerrequest")
    suspend fun denySpeakerRequest(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * The request type is a free path segment chosen by the caller. For example, userId "u1" and
     * requestType "knock" give api/v2/conferences/{call_id}/peers/u1/requests/knock/approve.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/requests/{request_type}/approve")
    suspend fun approveRequest(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Path("request_type")requestType: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Same path shape and parameters as approveRequest, ending in reject instead.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/requests/{request_type}/reject")
    suspend fun rejectRequest(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Path("request_type")requestType: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POSTs to the base conferences path, so there is no call_id. Each optional header that is
     * null is left out. A plain start can pass nulls for calendaruid, conference_skey, event_id
     * and scheduled_host_id, and only the ones with values are sent.
     */
    @POST("api/v2/conferences")
    suspend fun startGroupCall(
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("calendaruid") calendarUid: String?,
        @Header("conference_skey") conferenceSkey: String?,
        @Header("event_id") eventId : String?,
        @Header("scheduled_host_id") scheduledHostId : String?,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>


    /**
     * Same URL and HTTP method as startGroupCall. Of the optional headers it can send only
     * conference_skey and device_id, so only the headers and body set the two requests apart.
     */
    @POST("api/v2/conferences")
    suspend fun startScheduledGroupCall(
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("conference_skey") conferenceSkey: String?,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POSTs a caller-built body to the renegotiate sub-path of the call.
     */
    @POST("api/v2/conferences/{call_id}/renegotiate")
    suspend fun renegotiate(
        @Path("call_id")callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ): Response<Unit>

    /**
     * PUT of a body to the log sub-path. This is a different endpoint and encoding from
     * sendMeetingClientLogs' multipart clientlogs upload.
     */
    @PUT("api/v2/conferences/{call_id}/log")
    suspend fun punchStats(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POST to the per-user cohost path. removeCoHost sends a DELETE to the same path with no body.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/cohost")
    suspend fun assignCoHost(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * No body is sent. The user is identified only by the {user_id} path segment.
     */
    @DELETE("api/v2/conferences/{call_id}/peers/{user_id}/cohost")
    suspend fun removeCoHost(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    ) : Response<Unit>

    /**
     * POSTs to the per-user host path with a caller-built body.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/host")
    suspend fun assignHost(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    @POST("api/v2/conferences/{call_id}/peers/{userid}/ring")
    suspend fun notifyUser(
        @Path("call_id") callId: String,
        @Path("userid")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * DELETE on the same per-user ring path that notifyUser POSTs to, with no body.
     */
    @DELETE("api/v2/conferences/{call_id}/peers/{userid}/ring")
    suspend fun stopNotifyUser(
        @Path("call_id") callId: String,
        @Path("userid")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    ) : Response<Unit>

    /**
     * Call-level ring, with no user segment. stopRingAll sends a DELETE to the same path.
     */
    @POST("api/v2/conferences/{call_id}/ring")
    suspend fun sendRingAll(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Bodyless DELETE paired with sendRingAll on the ring path.
     */
    @DELETE("api/v2/conferences/{call_id}/ring")
    suspend fun stopRingAll(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    ) : Response<Unit>

    /**
     * POSTs to the unmuterestriction sub-path with a caller-built body.
     */
    @POST("api/v2/conferences/{call_id}/unmuterestriction")
    suspend fun updateUnMuteRestrict(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * PUT to configurations. This is a different path from configure, and getPermission reads from
     * settings/calls rather than from this resource.
     */
    @PUT("api/v2/conferences/{call_id}/configurations")
    suspend fun updatePermission(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Call-level POST to mute. updateUnMuteUser posts to the per-user mute path instead.
     */
    @POST("api/v2/conferences/{call_id}/mute")
    suspend fun updateMuteAll(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Per-user counterpart of updateMuteAll, with the user id filling {user_id}.
     */
    @POST("api/v2/conferences/{call_id}/peers/{user_id}/mute")
    suspend fun updateUnMuteUser(
        @Path("call_id") callId: String,
        @Path("user_id")userId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * PUT to the named gesture. removeGesture sends a DELETE to the same path with no body.
     */
    @PUT("api/v2/conferences/{call_id}/gestures/{gesture_name}")
    suspend fun sendGesture(
        @Path("call_id") callId: String,
        @Path("gesture_name")gestureName: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Bodyless DELETE on the gesture path that sendGesture PUTs to.
     */
    @DELETE("api/v2/conferences/{call_id}/gestures/{gesture_name}")
    suspend fun removeGesture(
        @Path("call_id") callId: String,
        @Path("gesture_name")gestureName: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    ) : Response<Unit>

    /**
     * Uses {gesture_type} rather than {gesture_name} and POSTs to a clear sub-path, so it targets
     * a different resource from sendGesture and removeGesture.
     */
    @POST("api/v2/conferences/{call_id}/gestures/{gesture_type}/clear")
    suspend fun resetGesture(
        @Path("call_id") callId: String,
        @Path("gesture_type")gestureType: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * POSTs a caller-built body to the reactions sub-path of the call.
     */
    @POST("api/v2/conferences/{call_id}/reactions")
    suspend fun sendReactions(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Not scoped to a call, since it takes no call_id. It reads from settings/calls and parses the
     * result as MeetingPermissionResponse.
     */
    @GET("api/v2/settings/calls")
    suspend fun getPermission(
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    )  : Response<MeetingPermissionResponse>

    /**
     * DELETE with no body on the broadcast path that startStreaming POSTs to.
     */
    @DELETE("api/v2/conferences/{call_id}/broadcast")
    suspend fun stopStreaming(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?
    ) : Response<Unit>

    /**
     * Posts to invitation, which is a different endpoint from sendInviteParticipants' invite. This
     * method also takes the optional device_id header.
     */
    @POST("api/v2/conferences/{call_id}/invitation")
    suspend fun sendCallInvitation(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>

    /**
     * Asks the host to let this user in; the body names the request type ("knock").
     */
    @POST("api/v2/conferences/{call_id}/requests")
    suspend fun requestToJoin(
        @Path("call_id") callId: String,
        @Header("Authorization") authToken: String,
        @Header("session_id") sessionID: String,
        @Header("device_id") deviceId : String?,
        @Body requestFile : RequestBody
    ) : Response<Unit>
}
