/*
 * Gson model of the meeting recording policy, pairing selected and general configuration strings
 * with per-chat-type advanced settings.
 */
package com.zoho.chat.zohocalls

import com.google.gson.annotations.SerializedName

data class AllowedMeetingRecording(
    @SerializedName("selected_configuration")
    val selectedConfiguration: String,
    @SerializedName("general_configuration")
    val generalConfiguration: String,
    @SerializedName("advanced_configuration")
    val advancedConfiguration: AdvancedConfiguration
)
