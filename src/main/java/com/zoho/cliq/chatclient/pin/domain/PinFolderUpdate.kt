/*
 * Pairs a list of chat ids with a sync timestamp, which Gson writes as chat_ids and
 * last_sync_time.
 */
package com.zoho.cliq.chatclient.pin.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PinFolderUpdate(
    @SerializedName("chat_ids") val chatIDList: List<String>,
    @SerializedName("last_sync_time") val lastSyncTime: Long
)
