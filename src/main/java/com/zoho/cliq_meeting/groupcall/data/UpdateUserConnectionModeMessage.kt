/*
 * Gson model naming one user in a conference, with that member's connection mode and mute data
 * mode.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class UpdateUserConnectionModeMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("memberConnectionMode")
    val memberConnectionMode : String,
    @SerializedName("muteDataMode")
    val muteDataMode : String,
)
