/*
 * Gson model giving the viewer count for a conference's stream.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class UpdateStreamingViewerMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("viewersCount")
    val viewersCount: Int,
)
