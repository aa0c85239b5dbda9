/*
 * Holds one call record that Gson parses from the server's JSON, with each property bound to its
 * snake_case key through SerializedName.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection without checking Kotlin nullability, so a key missing
 * from the JSON leaves a non-null String as null and a Long, Int or Boolean at zero or false.
 */
data class CallsRemoteData(
    @SerializedName("callee_mailid") val calleeMailId: String,
    @SerializedName("modified_time") val modifiedTime: String,
    @SerializedName("id") val id: String,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("status_code") val statusCode: String,
    @SerializedName("caller_id") val callerId: String,
    @SerializedName("call_ended_by") val callEndedBy: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("attend_time") val attendTime: Long?, // Nullable
    @SerializedName("type") val type: String,
    @SerializedName("callee_id") val calleeId: String,
    @SerializedName("caller_mailid") val callerMailid: String,
    @SerializedName("caller_name") val callerName: String,
    @SerializedName("callee_name") val calleeName: String,
    @SerializedName("notes") val notes: Boolean,
    @SerializedName("is_partial") val is_partial : Boolean,
    @SerializedName("nrs_id") val nrs_id: String,
    @SerializedName("chat_id") val chat_id: String,
    @SerializedName("title") val title: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("host") val host: Host?, // Nullable
    @SerializedName("chat") val chat: Chat?, // Nullable
    @SerializedName("whiteboards") val whiteboards: Boolean,
    @SerializedName("recording") val recording: Boolean,
    @SerializedName("participant_count") val participant_count: Int,
)
