/*
 * Gson-mapped model of an event's editable details, keyed in snake_case, carrying times, timezone,
 * calendar, attendees, attachments, reminders and recurrence fields in one object.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.chat.calendar.data.datasources.remote.responses.Reminders

/**
 * Nullable fields without defaults, such as location, description, chatId and the three recurrence
 * fields, must still be passed when constructing; those defaulting to null can be left out, and by
 * default Gson leaves null fields out when serializing.
 */
@Keep
data class EventEditDetails(
    @SerializedName("title") val title: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("timezone") val timeZone: String,
    @SerializedName("type") val type: String? = null,
    @SerializedName("calendar_id") val calendarId: String,
    @SerializedName("location") val location: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("configurations") val configurations: Configurations? = null,
    @SerializedName("attendees") val attendees: List<AttendeesEdited>? = null,
    @SerializedName("chat_id") val chatId: String?,
    @SerializedName("cliq_entity_id") val cliqEntityId: String? = null,
    @SerializedName("attachments") val attachments: List<AttachmentEdited>? = null,
    @SerializedName("reminders") val reminders: List<Reminders>? = null,
    @SerializedName("recurrence_rule") val recurrenceRule: String?,
    @SerializedName("recurrence_edit_type") val recurrenceEditType: String?,
    @SerializedName("recurrence_id") val recurrenceId: String?
)
