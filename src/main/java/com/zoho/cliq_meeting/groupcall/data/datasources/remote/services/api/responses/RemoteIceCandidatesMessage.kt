/*
 * Carries one ICE candidate as Gson parses it, along with the SDP media id and m-line index that
 * tie it to a media section.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class RemoteIceCandidatesMessage(
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int,
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMid")
    val sdpMid: String
)
