/*
 * Gson-mapped response pairing an event's conference data and event data with a public-access
 * flag, each left null when absent.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventByUniqueIdResponse(
    @SerializedName("conferenceData")
    val conferenceData: ConferenceData?,
    @SerializedName("eventsData")
    val eventsData: CalendarEventV2?,
    @SerializedName("public_access")
    val publicAccess: Boolean?
)
