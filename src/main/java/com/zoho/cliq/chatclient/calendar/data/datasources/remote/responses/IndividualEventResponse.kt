package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these by reflection, so a missing key leaves null.
 */
@Keep
data class IndividualEventResponse(
    @SerializedName("data")
    var `data`: Data,
    @SerializedName("type")
    var type: String,
    @SerializedName("url")
    var url: String,
)
