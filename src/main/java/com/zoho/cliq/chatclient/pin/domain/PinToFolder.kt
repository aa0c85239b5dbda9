/*
 * Carries a chat ID, a last sync time and pinAbove, mapped by Gson to snake_case JSON keys.
 */
package com.zoho.cliq.chatclient.pin.domain

import com.google.gson.annotations.SerializedName

data class PinToFolder(
    @SerializedName("chat_id") val chatID: String, @SerializedName(
        "last_sync_time"
    ) val lastSyncTime: Long, @SerializedName("pin_above") val pinAbove: String = ""
)
