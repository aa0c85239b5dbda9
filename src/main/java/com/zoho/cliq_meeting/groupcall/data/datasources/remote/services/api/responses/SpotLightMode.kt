/*
 * Gson-mapped spotlight state holding the acting user's ID, an on/off flag, a timestamp, the
 * spotlighted user IDs, and flags restricting those speakers' audio and video.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

data class SpotLightMode(
    @SerializedName("actionUserId")
    val actionUserId: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("restrictSpeakersAudio")
    val restrictSpeakersAudio: Boolean,
    @SerializedName("restrictSpeakersVideo")
    val restrictSpeakersVideo: Boolean,
    @SerializedName("time")
    val time: Long,
    @SerializedName("userIds")
    val userIds: List<String>
)
