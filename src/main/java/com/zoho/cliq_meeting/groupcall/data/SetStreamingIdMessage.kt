/*
 * Gson-mapped payload carrying a streaming id for a conference, stamped with a message time.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class SetStreamingIdMessage(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("streamingId") val streamingId: String,
    @SerializedName("messageTime") val messageTime: Long
)
