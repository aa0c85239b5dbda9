/*
 * Wraps one CalendarEventV2 read by Gson from the "data" key, with the response's "type" and "url"
 * strings beside it.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IndividualEventV2(
    @SerializedName("data")
    var `data`: CalendarEventV2,
    @SerializedName("type")
    var type: String,
    @SerializedName("url")
    var url: String
)
