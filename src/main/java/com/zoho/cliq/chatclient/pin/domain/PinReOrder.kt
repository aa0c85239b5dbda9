/*
 * Carries a chat id, an optional pin_above id and a sync time under snake_case JSON keys.
 */
package com.zoho.cliq.chatclient.pin.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PinReOrder(
    @SerializedName("chat_id") val chatID: String,
    @SerializedName("pin_above") val pinAbove: String ?= null,
    @SerializedName("last_sync_time") val lastSyncTime: Long
)
