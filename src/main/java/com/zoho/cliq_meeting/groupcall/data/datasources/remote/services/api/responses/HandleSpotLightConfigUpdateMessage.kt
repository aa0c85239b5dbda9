/*
 * Carries a spotlight configuration update for a conference, filled by Gson from JSON keys named
 * the same as its properties.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * All six properties are non-nullable Kotlin types.
 */
data class HandleSpotLightConfigUpdateMessage(
    @SerializedName("actionUserId")
    val actionUserId: String,
    @SerializedName("module")
    val module: String,
    @SerializedName("opr")
    val opr: String,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("restrictSpeakersVideo")
    val restrictSpeakersVideo: Boolean
)
