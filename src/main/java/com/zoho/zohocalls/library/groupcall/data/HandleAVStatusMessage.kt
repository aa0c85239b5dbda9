/*
 * Carries one audio and video status message for a conference, parsed by Gson from JSON whose keys
 * match the @SerializedName values. Audio, video and hold status arrive as nested objects.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

/**
 * messageTime is a Long, so the JSON timestamp is read as a whole number.
 */
data class HandleAVStatusMessage (
        @SerializedName("conferenceId")
        val conferenceId: String,
        @SerializedName("messageTime")
        val messageTime : Long,
        @SerializedName("connectionHostId")
        val connectionHostId: String,
        @SerializedName("audio")
        val audio : AVStatus,
        @SerializedName("video")
        val video: AVStatus,
        @SerializedName("hold")
        val hold : AVHoldStatus,
        @SerializedName("actionUserId")
        val actionUserId: String,
        @SerializedName("unmuteRestricted")
        val unmuteRestricted: Boolean,
)
