/*
 * Request body for an RSVP update: the calendar id and an optional edit tag.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AttendanceStatusBody(
    @SerializedName("calendar_id")
    val calendarId: String,
    @SerializedName("edit_tag")
    val editTag: String?,
)
