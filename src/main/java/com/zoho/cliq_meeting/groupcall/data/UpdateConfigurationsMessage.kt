/*
 * Gson model pairing a conference id with its configuration, read from the JSON key "data".
 */
package com.zoho.cliq_meeting.groupcall.data

import com.google.gson.annotations.SerializedName

data class UpdateConfigurationsMessage(
    @SerializedName("conferenceId")
    val conferenceId: String,
    @SerializedName("data")
    val configuration: ConfigurationMessage,
)
