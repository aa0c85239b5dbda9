/*
 * Holds one calendar event record parsed from a JSON response, each property bound by
 * @SerializedName to its snake_case key. Every field is mutable, and all but the two times are
 * nullable, so readers must handle absent values.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("attachments")
    var attachments: List<Attachment>?,
    @SerializedName("attendees")
    var attendees: List<Attendee>?,
    @SerializedName("calendar_id")
    var calendarId: String?,
    @SerializedName("chat_id")
    var chatId: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("edit_tag")
    var editTag: String?,
    @SerializedName("end_time")
    var endTime: Long = -1L,
    @SerializedName("entity_id")
    var entityId: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("location")
    var location: String?,
    @SerializedName("organizer")
    var organizer: Organizer?,
    @SerializedName("reminders")
    var reminders: List<Reminder>?,
    @SerializedName("role")
    var role: String?,
    @SerializedName("start_time")
    var startTime: Long = -1L,
    @SerializedName("timezone")
    var timezone: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("type")
    var type: String?
)
