/*
 * Gson-mapped reminder in which minutes is kept as a nullable String rather than a number, so any
 * arithmetic needs parsing first.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reminder(
    @SerializedName("action")
    var action: String?,
    @SerializedName("minutes")
    var minutes: String?,
    @SerializedName("type")
    val type: String?
)
