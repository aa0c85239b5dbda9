/*
 * Defines a Room table row for a calendar event, keyed jointly by event id, calendar id and the
 * breakEvent flag, with nested configurations flattened into its columns.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

import androidx.room.Embedded
import androidx.room.Entity

/**
 * Because breakEvent is part of the key, one id in one calendar can hold two rows, one with
 * breakEvent false and one true.
 */
@Entity(
    tableName = "calendar_event_v2",
    primaryKeys = [
        "id",
        "calendarId",
        "breakEvent"
    ],
)
/**
 * Start and end times default to -1 when absent, and Room can store the list fields only through
 * type converters.
 */
data class CalendarEventEntity(
    val id: String,
    val title: String,
    val location: String? = null,
    val calendarId: String,
    val agenda: String?,
    val editTag: String?,
    val startTime: Long = -1,
    val endTime: Long = -1,
    val isAllDay: Boolean = false,
    val recurrenceId: String? = null,
    val rule: String? = null,
    val breakEvent: Boolean = false,
    val timeZone: String?,
    val organizerId: String?,
    val cliqEntityId: String? = null,
    val chatId: String? = null,
    val role: String?,
    val eventType: String,
    val attendees : String?= null,
    val attachments: List<AttachmentsEntity>? = null,
    val reminders: List<ReminderEntity>? = null,
    @Embedded
    val configurations: ConfigurationsEntity? = null,
    val deletedRecurrencesList: List<String>?=null,
    val eventAttendingStatus: String? = null,
    val calendarIdFromCalendarTable: String? = null,
)
