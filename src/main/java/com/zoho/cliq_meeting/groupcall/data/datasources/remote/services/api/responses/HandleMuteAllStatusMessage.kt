/*
 * Carries a conference's mute-all status as decoded by Gson, with each property bound to the JSON
 * key of the same name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Audio and excludedIds are nullable, so callers must handle their absence.
 */
data class HandleMuteAllStatusMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("audio")
    val audio: AVStatus?,
    @SerializedName("unmuteRestricted")
    val unmuteRestricted: Boolean,
    @SerializedName("excludedIds")
    val excludedIds: ArrayList<String>?
)
