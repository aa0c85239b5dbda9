/*
 * Holds a Gson-read audio, video and hold status update within a conference, stamped with its
 * message time and acting user.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * audio, video and hold are nullable, so one update may carry only some of them.
 */
data class HandleAVStatusMessage(
   @SerializedName("conferenceId")
    val conferenceId:String,
   @SerializedName("messageTime")
    val messageTime:Long,
   @SerializedName("connectionHostId")
    val connectionHostId:String,
   @SerializedName("audio")
    val audio: AVStatus?,
    @SerializedName("video")
    val video: AVStatus?,
   @SerializedName("hold")
    val hold:AVHoldStatus?,
    @SerializedName("actionUserId")
    val actionUserId:String,
   @SerializedName("unmuteRestricted")
    val unmuteRestricted:Boolean
)
