/*
 * Gson-mapped message pairing a session id with its conference id, both strings.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleInvalidParticipant(

    @SerializedName("sessionId")

    val sessionId: String,

    @SerializedName("conferenceId")

    val conferenceId: String,
)
