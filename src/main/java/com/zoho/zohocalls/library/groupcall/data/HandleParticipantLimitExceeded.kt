/*
 * Holds a participant-limit message that Gson reads from three JSON keys: two string ids and one
 * flag.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleParticipantLimitExceeded(
    @SerializedName("conferenceId")
    val conferenceId:String,
    @SerializedName("sessionId")
    val sessionId:String,
    @SerializedName("switchToViewer")
    val switchToViewer:Boolean
)
