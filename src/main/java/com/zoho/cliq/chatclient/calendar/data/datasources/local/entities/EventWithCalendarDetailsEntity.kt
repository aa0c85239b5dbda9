/*
 * Holds one calendar event together with its calendar's name, colour, category and default flag as
 * one flat record that Room can map.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

import androidx.room.Embedded

/**
 * Start and end times default to -1 when not supplied. Room maps the configurations fields as
 * columns of this same row rather than a separate table, and leaves the object null when all those
 * columns are null.
 */
data class EventWithCalendarDetailsEntity(
    val id: String,
    val title: String,
    val location: String? = null,
    val calendarId: String,
    val agenda: String?,
    val editTag: String?,
    val startTime: Long = -1L,
    val endTime: Long = -1L,
    val isAllDay: Boolean = false,
    val calendarUid: String? = null,
    val breakEvent: Boolean = false,
    val recurrenceId: String? = null,
    val rule: String? = null,
    val timeZone: String?,
    val organizerId: String?,
    val role: String?,
    val eventType: String,
    val calendarColor: String?,
    val calendarName: String?,
    val category: String?,
    val isDefaultCalendar: Boolean = false,
    val entityType: String?,
    val deletedRecurrencesList: List<String>? = null,
    val attendees: String? = null,
    val cliqEntityId: String? = null,
    val chatId: String? = null,
    val attachments: List<AttachmentsEntity>? = null,
    val reminders: List<ReminderEntity>? = null,
    @Embedded val configurations: ConfigurationsEntity? = null,
    val attendingStatus: String? = null
)
