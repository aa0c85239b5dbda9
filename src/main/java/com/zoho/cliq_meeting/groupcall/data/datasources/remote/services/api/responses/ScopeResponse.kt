/*
 * Gives a scope's type as a non-null string, alongside an ids list and a chat_id that may each be
 * null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ScopeResponse(
    @SerializedName("ids")
    val ids: List<String>?,
    @SerializedName("type")
    val type: String,
    @SerializedName("chat_id")
    val chat_id: String?
)
