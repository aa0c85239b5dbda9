/*
 * Gson-mapped payload naming a user and their conference, stamped with a message time, plus
 * previous and assigned host ids.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleUserOutMessage(
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("messageTime") val messageTime: Long,
    @SerializedName("userName") val userName: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("previousHostId") val previousHostId: String,
    @SerializedName("assignedHostId") val assignedHostId: String?
)
