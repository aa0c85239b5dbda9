/*
 * Carries a title, an optional symbol, a sync time and an optional pin_above; title and symbol
 * keep their field names as JSON keys.
 */
package com.zoho.cliq.chatclient.pin.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PinTitleUpdate(
    val title: String,
    val symbol: String ?= "",
    @SerializedName("last_sync_time") val lastSyncTime: Long,
    @SerializedName("pin_above") val pinAbove: String ?= null
)
