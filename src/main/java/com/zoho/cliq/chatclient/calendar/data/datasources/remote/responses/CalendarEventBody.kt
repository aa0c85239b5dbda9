/*
 * Holds the calendar id, calendar uid, organizer and status sent as a JSON body; Gson maps each
 * field to its lowercase key.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarEventBody(
    @SerializedName("calendarid")
    val calendarId: String,
    @SerializedName("calendaruid")
    val calendarUId : String,
    @SerializedName("organizer")
    val organizer: String,
    @SerializedName("status")
    val status : String)
