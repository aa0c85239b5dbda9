/*
 * Describes one calendar event read from JSON by Gson, and each property is bound to its
 * snake_case or lowercase key through @SerializedName. Attachments, attendees, organizer,
 * reminders and configurations are nested types, and most scalar fields are nullable, so a missing
 * key can be held as null.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarEventV2(
    @SerializedName("attachments")
    val attachments: List<Attachment>?,
    @SerializedName("attendees")
    val attendees: List<Attendee>?,
    @SerializedName("calendar_id")
    val calendarId: String = "",
    @SerializedName("chat_id")
    val chatId: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("edit_tag")
    val editTag: String?,
    @SerializedName("end_time")
    val endTime: Long = -1,
    @SerializedName("entity_id")
    val entityId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("organizer")
    val organizer: Organizer?,
    @SerializedName("isallday")
    val isAllDay: Boolean = false,
    @SerializedName("is_break")
    val isBreak: Boolean = false,
    @SerializedName("is_deleted")
    val isDeleted: Boolean = false,
    @SerializedName("recurrence_id")
    val recurrenceId: String?,
    @SerializedName("recurrence_rule")
    val recurrenceRule: String?,
    @SerializedName("role")
    val role: String?,
    @SerializedName("start_time")
    val startTime: Long = -1,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String?,
    @SerializedName("reminders")
    val reminders: List<Reminder>?,
    @SerializedName("configurations")
    val configurations: Configurations?
)
