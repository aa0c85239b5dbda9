/*
 * Gson-mapped payload carrying a conference id, its host id, a connection type string, a numeric
 * data mode and a message time.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class SetRemoteIceCandidatesMessage(
    @SerializedName("conferenceHostId") val conferenceHostId: String,
    @SerializedName("connectionDataMode") val connectionDataMode: Int,
    @SerializedName("connectionType") val connectionType: String,
    @SerializedName("conferenceId") val conferenceId: String,
    @SerializedName("messageTime") val messageTime: Long
)
