/*
 * Turns a calendar event from the network response into the domain CalendarEvent, with helpers
 * that map its reminders and meeting configuration the same way. The caller passes in two suspend
 * lookups, one that resolves the calendar by id and one that builds attendees, so the mapping has
 * to run inside a coroutine. The fields id, title, timezone, calendarId, editTag and role are
 * force-unwrapped, so a response missing any of them throws NullPointerException instead of
 * returning an event.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Reminder
import com.zoho.cliq.chatclient.calendar.domain.entities.AccessGridView
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.StartScreenShare
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording
import com.zoho.cliq.chatclient.calendar.rrule.RRule

/**
 * Picks the event mode and then builds the entity. rRule is built from any non-empty rule, even
 * for a break event that was marked OneTime. For example, isBreak true with rule "FREQ=DAILY"
 * gives OneTime mode and a non-null rRule.
 */
suspend fun CalendarEventV2.toDomainEntity(
    obtainCalendarEntity: suspend (String) -> Calendar?,
    obtainEventAttendees: suspend (List<Attendee>, String?) -> List<EventAttendee>
): CalendarEvent {
    // Break events are always treated as one-time events
    val eventMode = if (isBreak || recurrenceRule.isNullOrEmpty()) {
        EventMode.OneTime
    } else {
        EventMode.Recurring
    }
    // Arguments run in the order they are written, so the attendee lookup finishes before the
    // calendar lookup starts. A null attendee list is passed on as an empty list, along with the
    // organizer id.
    return CalendarEvent(
        id = id!!,
        title = title!!,
        startTime = startTime,
        endTime = endTime,
        eventType = EventType.getEventType(type),
        locationPlace = location,
        eventAttendees = obtainEventAttendees.invoke(attendees ?: arrayListOf(), organizer?.id),
        hostId = organizer?.id,
        chatId = chatId,
        agenda = description,
        timeZone = timezone!!,
        calendar = obtainCalendarEntity.invoke(calendarId!!),
        eventMode = eventMode,
        attachments = attachments?.toDomainEntity(),
        editTag = editTag!!,
        cliqEntityId = entityId,
        role = role!!,
        allDay = isAllDay,
        orphanEvent = isBreak,
        rRule = recurrenceRule?.takeIf { it.isNotEmpty() }?.let { RRule(it) },
        recurrenceId = recurrenceId,
        configuration = configurations?.toDomainEntity(),
        isEventManagementEnabled = type == "event_management",
        reminders = reminders?.toDomainEntity()
    )
}

/**
 * Maps each reminder and keeps the order; an empty list stays empty.
 */
fun List<Reminder>.toDomainEntity() : List<com.zoho.cliq.chatclient.calendar.domain.entities.Reminder> {
    return map { it.toDomainEntity() }
}

fun Reminder.toDomainEntity() : com.zoho.cliq.chatclient.calendar.domain.entities.Reminder {
    // A null minutes value becomes duration 0. A null or empty type falls back to action, which
    // throws if action is also null. For example, type "" and action "email" give type "email".
    return com.zoho.cliq.chatclient.calendar.domain.entities.Reminder(duration = minutes?.toLong() ?: 0L, type = type.takeIf { !it.isNullOrEmpty() } ?: action!!)
}

fun Configurations.toDomainEntity() : MeetingConfigurations {
    // Each flag is true only when the value contains that exact token, and a null value makes
    // every flag false. For example, a value holding "cohost" and "same_org" gives (true, true,
    // false).
    val startScreenShare = StartScreenShare(screenShare?.contains("cohost") == true, screenShare?.contains("same_org") == true, screenShare?.contains("external_user") == true)
    val view = AccessGridView(gridView?.contains("cohost") == true, gridView?.contains("same_org") == true, gridView?.contains("external_user") == true)
    // Any other value, including null, gives the widest access level.
    val viewMeeting = when(recordingAccess) {
        "host" -> ViewMeetingRecording.OnlyHost
        "cohosts" -> ViewMeetingRecording.HostAndCoHost
        "attendees" -> ViewMeetingRecording.AllParticipants
        else -> ViewMeetingRecording.AllAttendeesAndInvitedUsers
    }
    // Anything other than "channel", including null, starts a new thread.
    val chatType = if (chatType == "channel") ChatType.ContinueInChannel else ChatType.CreateNewThread
    // A toggle is true only for the exact string "enabled", and advancedReactions only for "all".
    // Recording status, co-host ids and speakers pass through unchanged.
    return MeetingConfigurations(
        startScreenShare = startScreenShare,
        accessGridView = view,
        viewMeetingRecording = viewMeeting,
        byPassWaitingRoomForExternalUsers = waitingRoom == "enabled",
        chatAccessForGuestUsers = chatAccess == "enabled",
        editWhiteBoard = editWhiteboard == "enabled",
        gestures = specialReactions == "enabled",
        chatType = chatType,
        advancedReactions = reactionView == "all",
        recordingEnabled = recordingStatus,
        coHosts = cohostIds,
        speakers = speakers
    )
}
