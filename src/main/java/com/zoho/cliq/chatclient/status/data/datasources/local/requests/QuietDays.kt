/*
 * Carries a quiet-days string that Gson serializes under the "quiet_days" key, with no default
 * value.
 */
package com.zoho.cliq.chatclient.status.data.datasources.local.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuietDays(
    @SerializedName("quiet_days")
    val quietDays: String
)
