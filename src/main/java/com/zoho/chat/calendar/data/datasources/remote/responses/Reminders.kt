package com.zoho.chat.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One alert of an event as sent in a create or edit request: how many minutes before the start it
 * fires, and its type. The keys match those of the reminders the server returns.
 */
@Keep
data class Reminders(
    @SerializedName("minutes") val minutes: String,
    @SerializedName("type") val type: String
)
