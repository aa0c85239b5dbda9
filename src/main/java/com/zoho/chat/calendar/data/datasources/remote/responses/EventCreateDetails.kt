package com.zoho.chat.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations

/**
 * Body of the request that creates an event. The keys are those of the edit request
 * (EventEditDetails); the invitees are sent by email under "attendees". Null fields are left out
 * of the request.
 */
@Keep
data class EventCreateDetails(
    @SerializedName("title") val title: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("timezone") val timeZone: String,
    @SerializedName("calendar_id") val calendarId: String,
    @SerializedName("location") val location: String?,
    @SerializedName("attendees") val inviteeZuids: List<String>?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val eventType: String?,
    @SerializedName("chat_id") val channelUId: String?,
    @SerializedName("attachments") val attachmentIds: List<String>?,
    @SerializedName("recurrence_rule") val rRule: String?,
    @SerializedName("reminders") val reminders: List<Reminders>?,
    @SerializedName("configurations") val configurations: Configurations?
)
