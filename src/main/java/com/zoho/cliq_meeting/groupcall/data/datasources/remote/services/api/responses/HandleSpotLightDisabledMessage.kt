/*
 * Carries a spotlight-disabled notice for a conference, filled by Gson from JSON keys matching its
 * property names.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Has the same five fields as the config update message, without restrictSpeakersVideo.
 */
data class HandleSpotLightDisabledMessage(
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
)
