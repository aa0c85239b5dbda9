/*
 * Gson-mapped conference-end message carrying the conference id and its message time as a Long.
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleConferenceEndMessage(

    @SerializedName("conferenceId")

    val conferenceId: String,

    @SerializedName("messageTime")

    val messageTime: Long,
)
