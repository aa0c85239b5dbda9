/*
 * Carries an unmute-restriction status for a conference, filled by Gson from JSON keys matching
 * its property names.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import com.google.gson.annotations.SerializedName

/**
 * Here audio is non-nullable, and time is a second Long beside messageTime.
 */
data class HandleUnMuteRestrictionStatusMessage(
    @SerializedName("actionUserId")
    val actionUserId: String,
    @SerializedName("audio")
    val audio: UnMuteRestrictedAudio,
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("messageTime")
    val messageTime: Long,
    @SerializedName("time")
    val time: Long
)
