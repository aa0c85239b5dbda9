/*
 * Pairs a session id with a conference id, read from JSON by Gson.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleInvalidParticipant(
    @SerializedName("sessionId")
    val sessionId : String,
    @SerializedName("conferenceId")
    val conferenceId : String
)
