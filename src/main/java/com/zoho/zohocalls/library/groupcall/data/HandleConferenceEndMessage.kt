/*
 * Carries a conference-end message, with the conference id and message time, as parsed by Gson.
 */
package com.zoho.zohocalls.library.groupcall.data

import com.google.gson.annotations.SerializedName

data class HandleConferenceEndMessage (
    @SerializedName("conferenceId")
    val conferenceId : String,
    @SerializedName("messageTime")
    val messageTime : Long
)
