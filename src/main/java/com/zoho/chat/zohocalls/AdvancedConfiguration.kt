/*
 * Gson fills each field from the JSON key named in its annotation, giving one recording setting
 * per chat type, each kept as a plain string.
 */
package com.zoho.chat.zohocalls

import com.google.gson.annotations.SerializedName

data class AdvancedConfiguration(
    @SerializedName("adhoc_chats")
    val adhocChats: String,
    @SerializedName("external_channels")
    val externalChannels: String,
    @SerializedName("team_channels")
    val teamChannels: String,
    @SerializedName("private_channels")
    val privateChannels: String,
    @SerializedName("org_channels")
    val orgChannels: String
)
