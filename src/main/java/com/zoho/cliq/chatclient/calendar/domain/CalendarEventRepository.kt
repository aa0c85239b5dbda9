/*
 * Declares the calendar data contract used by the domain layer. It covers listing and syncing
 * calendars, observing single events or a five-month window of events, creating, editing and
 * deleting events, answering invites, and watching conference state. Reads are mostly exposed as
 * Flows of the channel Result type, simple writes return OneShotResult, and create and edit return
 * kotlin.Result carrying the new identity or the edit outcome. The stored calendar view type is
 * read through a property and changed through a suspend call.
 */
package com.zoho.cliq.chatclient.calendar.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventEditResult
import com.zoho.cliq.chatclient.calendar.domain.entities.EventIdentity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.vtouch.calendar.widgets.CalendarView
import kotlinx.coroutines.flow.Flow

interface CalendarEventRepository {

    suspend fun getAllCalendars() : Flow<Result<List<Calendar>>>
    /**
     * The result is null when there is no default calendar.
     */
    suspend fun getDefaultCalendar(): Calendar?

    suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        recurrenceData: EventRecurrenceData?,
        breakEvent: Boolean
    ): Flow<Result<CalendarEvent>>

    /**
     * Identifies the event by a single unique id instead of by event and calendar ids.
     */
    suspend fun getEventStream(uniqueId : String) : Flow<Result<CalendarEvent>>

    /**
     * Uses the same identity as the recurrence-data overload, but takes the occurrence as a
     * nullable recurrence id string.
     */
    suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        recurrenceId: String?,
        breakEvent: Boolean
    ): Flow<Result<CalendarEvent>>

    /**
     * Adds the calendar UID and has no breakEvent flag.
     */
    suspend fun getEventStream(
        eventId: String,
        calendarId: String,
        calendarUId: String,
        recurrenceId: String?
    ): Flow<Result<CalendarEvent>>

    /**
     * A one-shot read with a nullable result; fromRemoteCache defaults to false.
     */
    suspend fun getEvent(
        eventId: String,
        calendarId: String,
        recurrenceData: EventRecurrenceData?,
        orphanEvent: Boolean,
        fromRemoteCache: Boolean = false
    ): CalendarEvent?

    suspend fun getCalendarEventsStream(fiveMonthInterval: FiveMonthInterval) : Flow<List<CalendarEvent>>

    /**
     * Pairs with the calendarViewType property, which is read without suspending.
     */
    suspend fun updateCalendarViewType(calendarViewType: CalendarView.ViewType)

    val calendarViewType: CalendarView.ViewType

    suspend fun syncCalendars(): OneShotResult

    /**
     * Unlike syncCalendars, this one needs the user and also covers events.
     */
    suspend fun syncCalendarsAndEvents(cliqUser: CliqUser): OneShotResult

    suspend fun observeLiveChanges()

    /**
     * editTag may be null here, unlike in deleteEvent and deleteRecurringEvent, where it is
     * required.
     */
    suspend fun updateEventInviteState(
        calendarId: String, editTag: String?, eventId: String,
        orphanEvent: Boolean,
        status: EventInviteAttendanceState, updateFromCalendarView: Boolean
    ): OneShotResult

    /**
     * Returns kotlin.Result, not the imported channel Result, so callers unwrap it with the
     * standard Result functions.
     */
    suspend fun createOnlineEvent(
        title: String, startTime: Long, endTime: Long, timeZone: String,
        calendar: Calendar, location: String?, description: String?, rRule: String?,
        eventParticipant: EventParticipant?, eventType: EventType,
        meetingConfigurations: MeetingConfigurations, attachments: List<EventAttachment>?
    ): kotlin.Result<EventIdentity>

    suspend fun createNormalEvent(
        title: String, startTime: Long, endTime: Long, timeZone: String,
        calendar: Calendar, location: String?, description: String?, rRule: String?,
        eventParticipant: EventParticipant?,
        type: EventType, isEventManagementEnabled: Boolean, attachments: List<EventAttachment>?,
        alertDuration: AlertDuration?
    ): kotlin.Result<EventIdentity>

    /**
     * Every parameter after isEventManagementEnabled defaults to null except alertDuration, which
     * callers must pass explicitly even when it is null.
     */
    suspend fun editEvent(
        originalEvent: CalendarEvent,
        title: String,
        calendarId: String,
        startTime: Long,
        endTime: Long,
        timeZone: String,
        location: String?,
        description: String?,
        type: EventType,
        isEventManagementEnabled: Boolean,
        oldAttendeeList: List<EventAttendee>? = null,
        modifiedAttendeeList: List<Contact>? = null,
        chatId: String? = null,
        cliqEntityId: String? = null,
        existingAttachmentsList: List<EventAttachment>? = null,
        modifiedAttachmentsList: List<EventAttachment>? = null,
        meetingConfigurations: MeetingConfigurations? = null,
        rRule: String? = null,
        recurrenceId: String? = null,
        recurrenceEditType: String? = null,
        alertDuration: AlertDuration?
    ): kotlin.Result<EventEditResult>

    suspend fun deleteEvent(
        eventId: String, calendarId: String, recurrenceId: String?,
        editTag: String, breakEvent: Boolean
    ): OneShotResult

    /**
     * recurrenceId is non-null here, unlike in deleteEvent.
     */
    suspend fun deleteRecurringEvent(
        eventId: String, calendarId: String, editTag: String,
        recurrenceId: String, allOccurrences: Boolean, breakEvent: Boolean
    ): OneShotResult

    suspend fun getConferenceDetailsStream(): Flow<EventConferenceState>

    /**
     * The only non-suspending function in the contract; it returns a nullable user.
     */
    fun getUser() : CliqUser?
}
