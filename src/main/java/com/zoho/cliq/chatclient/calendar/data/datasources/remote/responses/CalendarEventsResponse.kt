/*
 * Holds one page of calendar events parsed from JSON by Gson, along with a flag for further events
 * and the next modified time; the seen events keep Gson's generic element types.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, so Gson's reflection still finds
 * its fields.
 */
@Keep
@Suppress("SpellCheckingInspection")
data class CalendarEventsResponse(
    @SerializedName(value = "data") val data: List<CalendarEventV2> = emptyList(),
    @SerializedName(value = "seen_events") val seenEvents: List<Any> = emptyList(),
    @SerializedName(value = "has_more_events") val hasMoreEvents: Boolean = false,
    @SerializedName(value = "next_modified_time") val nextModifiedTime: String = "",

    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "url") val url: String,
)
