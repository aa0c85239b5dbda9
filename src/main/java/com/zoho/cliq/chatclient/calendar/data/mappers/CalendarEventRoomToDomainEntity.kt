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
 * A null from obtainAttendees becomes an empty list. A stored RGBA color is converted to ARGB, and
 * a missing color defaults to "#000000". isMeeting is true only for the event type
 * "event_management".
 */
fun EventWithCalendarDetailsEntity.toDomainEntity(
    obtainAttendees: (organizerId: String, attendees: String?) -> List<EventAttendee>?,
) = CalendarEvent(
    id = this.id,
    summary = this.title,
    startTime = this.startTime,
    endTime = this.endTime,
    eventType = EventType.getEventType(this.eventType),
    organizerId = this.organizerId,
    location = this.location,
    eventAttendees = obtainAttendees(this.organizerId, this.attendees) ?: emptyList(),
    description = this.agenda,
    calendar =
        Calendar(
            calendarId = this.calendarId,
            calendarName = this.calendarName,
            calendarUid = this.calendarUid,
            calendarColorCode = this.calendarColor?.let { CalendarUtils.getArgbColorFromRgba(it) } ?: "#000000",
            entityType = this.entityType,
            category = this.category,
            isDefaultCalendar = this.isDefaultCalendar
        ),
    eventMode =
        if (!breakEvent && !rule.isNullOrEmpty()) {
          // A break event is always OneTime, even if it has a rule. An empty rule string counts as
          // no rule. The rule field below is still parsed for break events.
          EventMode.Recurring
        } else {
          EventMode.OneTime
        },
    timeZone = this.timeZone,
    editTag = this.editTag,
    attachments = this.attachments?.toDomainEntity(),
    cliqEntityId = this.cliqEntityId,
    reminders = this.reminders?.toDomainEntity(),
    attendeeRole = this.role,
    allDay = this.isAllDay,
    orphanEvent = this.breakEvent,
    rule = if (this.rule.isNullOrEmpty()) null else RRule(this.rule),
    recurrenceId = this.recurrenceId,
    deletedOccurrenceList = this.deletedRecurrencesList?.toSet(),
    configuration = this.configurations?.toDomainEntity(),
    isMeeting = this.eventType == "event_management",
    chatId = this.chatId
)

/**
 * Each screen-share and grid-view flag is true only when its field contains the matching token. A
 * null field makes all three flags false. Unknown or null recording access maps to
 * AllAttendeesAndInvitedUsers, and any chat type except "channel" maps to CreateNewThread. The
 * other toggles are true only for the exact strings shown.
 */
fun ConfigurationsEntity.toDomainEntity() =
    MeetingConfigurations(
        startScreenShare =
            StartScreenShare(
                isCoHost = this.screenShare?.contains("cohost") ?: false,
                isSameOrg = this.screenShare?.contains("same_org") ?: false,
                isExternal = this.screenShare?.contains("external_user") ?: false
            ),
        accessGridView =
            AccessGridView(
                isCoHost = this.gridView?.contains("cohost") ?: false,
                isSameOrg = this.gridView?.contains("same_org") ?: false,
                isExternal = this.gridView?.contains("external_user") ?: false
            ),
        viewMeetingRecording =
            when (this.recordingAccess) {
              "attendees" -> ViewMeetingRecording.AllParticipants
              "cohosts" -> ViewMeetingRecording.HostAndCoHost
              "host" -> ViewMeetingRecording.OnlyHost
              else -> ViewMeetingRecording.AllAttendeesAndInvitedUsers
            },
        isWaitingRoom = this.waitingRoom == "enabled",
        isChatPostingAllowed = this.chatAccess == "enabled",
        isWhiteBoardEnabled = this.editWhiteBoard == "enabled",
        isReactionsEnabled = reactionsView == "all",
        chatType =
            if (this.chatType == "channel") ChatType.ContinueInChannel
            else ChatType.CreateNewThread,
        isSpecialReactionsEnabled = this.specialReactions == "enabled",
        isRecordingEnabled = this.recordingEnabled,
        speakers = this.speakers,
        coHostIds = this.coHostIds
    )

/**
 * Maps one-to-one in order. Unlike the remote attachment mapper, nothing is dropped.
 */
fun List<AttachmentsEntity>.toDomainEntity() = this.map { it.toDomainEntity() }

fun AttachmentsEntity.toDomainEntity() =
    EventAttachment(
        id = this.id,
        name = this.fileName,
        contentType = this.contentType,
        size = this.size
    )
