/*
 * Extension helpers on CalendarEvent: a copy that rebuilds the event with any chosen fields
 * replaced, and a permission check based on the event's calendar. copy takes each default from the
 * current event and hands all 25 values to the constructor. isOperationAllowed relies on
 * Calendar.isGroup from CalendarKt.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.calendar.rrule.RRule

/**
 * allDay defaults from isAllDay() and exceptionRecurringIds from exceptionRecurrenceIds, so those
 * two parameter names differ from the event's own.
 */
fun CalendarEvent.copy(
    id: String = this.id,
    title: String = this.title,
    startTime: Long = this.startTime,
    endTime: Long = this.endTime,
    eventType: EventType = this.eventType,
    location: String? = this.location,
    eventAttendees: List<EventAttendee> = this.eventAttendees,
    hostId: String? = this.hostId,
    chatId: String? = this.chatId,
    agenda: String? = this.agenda,
    calendar: Calendar? = this.calendar,
    eventMode: EventMode = this.eventMode,
    timeZone: String? = this.timeZone,
    editTag: String? = this.editTag,
    attachments: List<EventAttachment>? = this.attachments,
    cliqEntityId: String? = this.cliqEntityId,
    role: String? = this.role,
    allDay: Boolean = this.isAllDay(),
    orphanEvent: Boolean = this.orphanEvent,
    rRule: RRule? = this.rRule,
    recurrenceId: String? = this.recurrenceId,
    exceptionRecurringIds: Set<String>? = this.exceptionRecurrenceIds,
    configuration: MeetingConfigurations? = this.configuration,
    isEventManagementEnabled: Boolean = this.isEventManagementEnabled,
    reminders: List<Reminder>? = this.reminders,
    ): CalendarEvent {
    // Arguments go in by position, so their order must match the CalendarEvent constructor;
    // swapping two same-typed ones such as hostId and chatId would still compile.
    return CalendarEvent(
        id,
        title,
        startTime,
        endTime,
        eventType,
        location,
        eventAttendees,
        hostId,
        chatId,
        agenda,
        calendar,
        eventMode,
        timeZone,
        editTag,
        attachments,
        cliqEntityId,
        role,
        allDay,
        orphanEvent,
        rRule,
        recurrenceId,
        exceptionRecurringIds,
        configuration,
        isEventManagementEnabled,
        reminders
    )
}

/**
 * Returns true when the event has no calendar, or its calendar is own, a group with entityType
 * ogroup, or app while isNetworkOrg is true. For example, category app with isNetworkOrg false
 * gives false.
 */
fun CalendarEvent.isOperationAllowed(isNetworkOrg:Boolean) : Boolean {
    // Copied into a local so the null check lets the later lines smart-cast it to non-null.
    val calendar = calendar
    return calendar==null
            ||  calendar.category == "own"
            || (calendar.isGroup() && calendar.entityType == "ogroup")
            || ((calendar.category == "app") && isNetworkOrg)
}
