/*
 * Gson-mapped payload naming which user's streaming id to remove from a conference, stamped with a
 * message time.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class RemoveStreamingIdMessage(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("messageTime") val messageTime: Long
)
