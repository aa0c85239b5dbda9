/*
 * Wraps the users list and the next_token key, and either one may be null.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class ResponseParticipantsData(
        @SerializedName("users")
        val userResponns: List<UserResponse>?,
        @SerializedName("next_token")
        val nextToken: String? = null
)
