/*
 * Holds a quick do-not-disturb setting that Gson maps from snake_case JSON keys, with both values
 * defaulting to -1.
 */
package com.zoho.cliq.chatclient.status.data.datasources.local.entities

import com.google.gson.annotations.SerializedName

data class QuickDNDEntity(
    @SerializedName("expiry_time")
    val expiryTime: Long = -1L,

    @SerializedName("selected_dnd_expiry_in_seconds")
    val selectedExpiryDuration: Long = -1L
)
