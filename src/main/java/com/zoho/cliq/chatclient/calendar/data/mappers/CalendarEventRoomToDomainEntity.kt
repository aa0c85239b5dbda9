/*
 * Turns locally stored event and meeting-configuration rows into domain objects, parsing stored
 * string codes into flags and enums. The event mapper builds a nested Calendar from the same row
 * and hands attendee parsing to a function the caller supplies. It reuses the configuration and
 * attachment mappers below for nested data.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.AttachmentsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ConfigurationsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventWithCalendarDetailsEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.AccessGridView
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.StartScreenShare
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording
import com.zoho.cliq.chatclient.calendar.rrule.RRule

/**
 * obtainAttendees receives the organizer id and the stored attendees value, and a null result
 * becomes an empty list. The calendar colour is converted from RGBA by CalendarUtils, with
 * "#000000" when no colour is stored. isEventManagementEnabled is true only when eventType is
 * exactly "event_management".
 */
fun EventWithCalendarDetailsEntity.toDomainEntity(
    obtainAttendees: (organizerId: String?, attendees: String?) -> List<EventAttendee>?,
) = CalendarEvent(
    id = this.id,
    title = this.title,
    startTime = this.startTime,
    endTime = this.endTime,
    eventType = EventType.getEventType(this.eventType),
    hostId = this.organizerId,
    locationPlace = this.location,
    eventAttendees = obtainAttendees(this.organizerId, this.attendees) ?: emptyList(),
    agenda = this.agenda,
    calendar =
        Calendar(
            calendarId = this.calendarId,
            calendarName = this.calendarName,
            calendarUid = this.calendarUid,
            calendarColorCode = this.calendarColor?.let { CalendarUtils.getArgbColorFromRgba(it) } ?: "#000000",
            entityType = this.entityType,
            category = this.category,
            isDefault = this.isDefaultCalendar
        ),
    eventMode =
        if (!breakEvent && !rule.isNullOrEmpty()) {
          // Recurring requires both a non-empty rule and breakEvent false.
          EventMode.Recurring
        } else {
          // Covers a null or empty rule and any broken-off occurrence. Such an occurrence still
          // gets an RRule below, because rRule depends only on rule, and it is flagged through
          // orphanEvent.
          EventMode.OneTime
        },
    timeZone = this.timeZone,
    editTag = this.editTag,
    attachments = this.attachments?.toDomainEntity(),
    cliqEntityId = this.cliqEntityId,
    reminders = this.reminders?.toDomainEntity(),
    role = this.role,
    allDay = this.isAllDay,
    orphanEvent = this.breakEvent,
    rRule = if (this.rule.isNullOrEmpty()) null else RRule(this.rule),
    recurrenceId = this.recurrenceId,
    exceptionRecurrenceIds = this.deletedRecurrencesList?.toSet(),
    configuration = this.configurations?.toDomainEntity(),
    isEventManagementEnabled = this.eventType == "event_management",
    chatId = this.chatId
)

/**
 * screenShare and gridView are each checked with contains for "cohost", "same_org" and
 * "external_user", and a null value makes all three false. recordingAccess falls back to
 * AllAttendeesAndInvitedUsers for any other or null value. The on/off options are true only for
 * the exact string "enabled", or "all" for reactions. Any chatType other than "channel", null
 * included, yields CreateNewThread.
 */
fun ConfigurationsEntity.toDomainEntity() =
    MeetingConfigurations(
        startScreenShare =
            StartScreenShare(
                coHost = this.screenShare?.contains("cohost") ?: false,
                orgMembers = this.screenShare?.contains("same_org") ?: false,
                externalUsers = this.screenShare?.contains("external_user") ?: false
            ),
        accessGridView =
            AccessGridView(
                coHost = this.gridView?.contains("cohost") ?: false,
                orgMembers = this.gridView?.contains("same_org") ?: false,
                externalUsers = this.gridView?.contains("external_user") ?: false
            ),
        viewMeetingRecording =
            when (this.recordingAccess) {
              "attendees" -> ViewMeetingRecording.AllParticipants
              "cohosts" -> ViewMeetingRecording.HostAndCoHost
              "host" -> ViewMeetingRecording.OnlyHost
              else -> ViewMeetingRecording.AllAttendeesAndInvitedUsers
            },
        byPassWaitingRoomForExternalUsers = this.waitingRoom == "enabled",
        chatAccessForGuestUsers = this.chatAccess == "enabled",
        editWhiteBoard = this.editWhiteBoard == "enabled",
        advancedReactions = reactionsView == "all",
        chatType =
            if (this.chatType == "channel") ChatType.ContinueInChannel
            else ChatType.CreateNewThread,
        gestures = this.specialReactions == "enabled",
        recordingEnabled = this.recordingEnabled,
        speakers = this.speakers,
        coHosts = this.coHostIds
    )

/**
 * Maps every stored attachment one to one with no filtering, unlike the remote list mapper, which
 * skips entries that fail.
 */
fun List<AttachmentsEntity>.toDomainEntity() = this.map { it.toDomainEntity() }

/**
 * Copies the row field for field, with fileName becoming name.
 */
fun AttachmentsEntity.toDomainEntity() =
    EventAttachment(
        id = this.id,
        name = this.fileName,
        contentType = this.contentType,
        size = this.size
    )
