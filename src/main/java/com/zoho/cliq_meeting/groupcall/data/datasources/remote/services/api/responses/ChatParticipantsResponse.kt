/*
 * Wraps the participant data that a response carries under its JSON "data" key.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatParticipantsResponse (
    @SerializedName("data")
    val participantsData : ResponseParticipantsData?
)
