/*
 * Converts a CalendarEventEntity into this event class by copying its fields.
 */
@file:JvmName("CalendarEventExceptDeletedRecurIdsEntityKt")

package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

/**
 * Arguments are positional, so reordering same-typed constructor parameters would silently swap
 * values.
 */
fun CalendarEventEntity.toCalendarEventExceptDeletedRecurIdsEntity() = CalendarEventExceptDeletedRecurIdsEntity(
    id, title, location, calendarId, agenda, editTag, startTime, endTime,
    isAllDay, recurrenceId, rule, breakEvent, timeZone, organizerId, cliqEntityId,
    chatId, role, eventType, attendees, attachments,
    reminders, configurations,
    eventAttendingStatus
)
