/*
 * Gson-mapped media session request with six string fields: request type and state, conference id,
 * a user id and name, and requestedTime kept as text, not a number.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleMediaSessionRequest(

    @SerializedName("requestType")

    val requestType: String,

    @SerializedName("requestedTime")

    val requestedTime: String,

    @SerializedName("conferenceId")

    val conferenceId: String,

    @SerializedName("requestState")

    val requestState: String,

    @SerializedName("userId")

    val userId: String,

    @SerializedName("name")

    val name: String,
)
