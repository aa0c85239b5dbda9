/*
 * Turns a network calendar event into the Room row that stores it locally. Values are kept mostly
 * raw: configuration strings are copied without being parsed. Attendees and the attending status
 * are turned into strings by lambdas the caller supplies. Attachments are filtered down to valid
 * ones first. Only id is force-unwrapped; a missing title becomes "" and a missing type becomes
 * "normal_event".
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.AttachmentsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ConfigurationsEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attachment
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attendee
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.CalendarEventV2
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations
import com.zoho.cliq.chatclient.calendar.rrule.RRuleUtil

/**
 * The recurrence rule is rewritten through RRuleUtil only when it is non-empty, and is null
 * otherwise. Both lambdas may receive a null attendee list. calendarIdFromLocalCache is stored
 * next to the server's calendarId.
 */
fun CalendarEventV2.toRoomEntity(obtainAttendees : (attendees : List<Attendee>?) -> String, obtainAttendingStatus : (organizerId : String?, attendees : List<Attendee>?) -> String,
                                 calendarIdFromLocalCache : String?): CalendarEventEntity {
    return CalendarEventEntity(
        id = id!!,
        title = title ?: "",
        location = location,
        calendarId = calendarId,
        agenda = description,
        editTag = editTag,
        startTime = startTime,
        endTime = endTime,
        isAllDay = isAllDay,
        recurrenceId = recurrenceId,
        rule = recurrenceRule?.takeIf { it.isNotEmpty() }?.let { RRuleUtil.updateICalFormatFromTimeStamp(it) },
        breakEvent = isBreak,
        timeZone = timezone,
        organizerId = organizer?.id,
        cliqEntityId = entityId,
        chatId = chatId,
        role = role,
        eventType = type ?: "normal_event",
        attendees = obtainAttendees.invoke(attendees),
        attachments = attachments?.toRoomEntity(),
        reminders = reminders?.toRoomEntity(),
        configurations = configurations?.toRoomEntity(),
        eventAttendingStatus = obtainAttendingStatus.invoke(organizer?.id, attendees),
        calendarIdFromCalendarTable = calendarIdFromLocalCache
    )
}

/**
 * Drops invalid attachments. If none are left it returns null rather than an empty list, so an
 * all-invalid list is stored the same way as a missing one.
 */
fun List<Attachment>.toRoomEntity(): List<AttachmentsEntity>? {
    return mapNotNull { attachment ->
        attachment.toRoomEntity()
    }.takeIf { it.isNotEmpty() }
}

fun Attachment.toRoomEntity(): AttachmentsEntity? {
    // An attachment is kept only with a non-empty id, content type and name, and a size other than
    // -1; a size of 0 is still kept.
    return if (id.isNullOrEmpty() || contentType.isNullOrEmpty() || name.isNullOrEmpty() || size == -1L) {
        null
    } else {
        AttachmentsEntity(
            id = id!!,
            contentType = contentType!!,
            fileName = name!!,
            size = size
        )
    }
}

fun Configurations.toRoomEntity() = ConfigurationsEntity(
    chatAccess = chatAccess,
    screenShare = screenShare,
    gridView = gridView,
    recordingAccess = recordingAccess,
    editWhiteBoard = editWhiteboard,
    coHostIds = cohostIds,
    speakers = speakers,
    waitingRoom = waitingRoom,
    reactionsView = reactionView,
    specialReactions = specialReactions,
    chatType = chatType,
    recordingEnabled = recordingStatus
)
