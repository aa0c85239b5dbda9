/*
 * Gson-mapped record of one call participant, with numeric start and end times; email and name may
 * be missing from the JSON.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

import com.google.gson.annotations.SerializedName

data class ParticipantsRemoteData(
    @SerializedName("email_id") val emailId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("role") val role: String,
    @SerializedName("id") val id: String,
)
