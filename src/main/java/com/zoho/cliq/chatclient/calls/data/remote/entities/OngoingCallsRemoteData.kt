/*
 * Holds one call entry decoded by Gson from a JSON object, with each property bound to its
 * snake_case key through @SerializedName rather than to its Kotlin name. Editing a key string
 * changes which JSON field fills that property, while renaming the property alone leaves decoding
 * unchanged.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Only id, endTime, sessionId, startTime and type are declared non-null; every other field is
 * nullable, so readers must handle its absence. Times differ in form: startTime, endTime and
 * attendTime are Long, modifiedTime is a String.
 */
data class OngoingCallsRemoteData(
    @SerializedName("id")
    val id: String,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("unread")
    val unread: Boolean?,
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("is_partial")
    val isPartial: Boolean?,
    @SerializedName("nrs_id")
    val nrsId: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("chat_id")
    val chatId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("host")
    val host: Host?,
    @SerializedName("chat")
    val chat: Chat?,
    @SerializedName("participant_count")
    val participantCount: Int?,
    @SerializedName("callee_id")
    val calleeId: String?,
    @SerializedName("callee_name")
    val calleeName: String?,
    @SerializedName("caller_id")
    val callerId: String?,
    @SerializedName("caller_name")
    val callerName: String?,
    @SerializedName("status_code")
    val statusCode: String?,

    @SerializedName("callee_mailid")
    val calleeMailId: String?,
    @SerializedName("modified_time")
    val modifiedTime: String?,
    @SerializedName("call_type")
    val callType: String?,
    @SerializedName("attend_time")
    val attendTime: Long?,
    @SerializedName("caller_mailid")
    val callerMailId: String?,
)
