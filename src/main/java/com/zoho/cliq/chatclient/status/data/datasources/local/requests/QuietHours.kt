/*
 * Carries a quiet-hours string that Gson serializes under the "quiet_hours" key, with no default
 * value.
 */
package com.zoho.cliq.chatclient.status.data.datasources.local.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuietHours(
    @SerializedName("quiet_hours")
    val quietHours: String
)
