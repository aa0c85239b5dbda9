/*
 * Gson model of a calendars reply: numeric code, status text and a CalData payload under "data",
 * all nullable.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Calendars(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val calData: CalData?,
    @SerializedName("status")
    val status: String?
)
