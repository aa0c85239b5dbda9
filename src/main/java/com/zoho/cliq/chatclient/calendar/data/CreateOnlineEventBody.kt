/*
 * Creates an online meeting event on the server and caches the created event locally. Construction
 * captures the form values, including meeting configurations; invoking the object as a suspend
 * function builds the request through the repository, posts it with the remote data source, stores
 * the response in the local data source and returns the event's identity wrapped in a Result.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventIdentity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.calendar.domain.entities.isGroup
import com.zoho.cliq.chatclient.data.ApiFailureException
import kotlinx.coroutines.CoroutineScope

/**
 * From the calendar, only its id and group flag are used; every other field is forwarded into the
 * request body.
 */
internal class CreateOnlineEventBody(
    private val repo:CalendarEventRepoImpl,
    private val title: String,
    private val startTime: Long,
    private val endTime: Long,
    private val timeZone: String,
    private val calendar: Calendar,
    private val location: String,
    private val description: String,
    private val rRule: String,
    private val eventType: EventType,
    private val meetingConfigurations: MeetingConfigurations,
    private val eventParticipant: EventParticipant,
    private val attachments: List<EventAttachment>?,
):suspend (CoroutineScope)->Result<EventIdentity>{
    override suspend fun invoke(p1: CoroutineScope): Result<EventIdentity> {
        // Unlike the normal-event path, false is sent in the event-management slot, meeting
        // configurations are passed, and no alert duration argument is given.
        val event = repo.calendarEventRemoteDataSource.createEvent(
            repo.cliqUser,
            repo.getEventCreateDetailsBody(
                title,
                startTime,
                endTime,
                timeZone,
                calendar.calendarId,
                calendar.isGroup(),
                location,
                description,
                rRule,
                eventType,
                false,
                meetingConfigurations,
                eventParticipant,
                attachments?.map { it.id }
            )
        )

        // A failed response yields a failed Result before any local write happens.
        if (!event.isSuccessFul()) {
            return Result.failure(ApiFailureException("Unable to create the event. Try again later!"))
        }

        val eventV2 = (event.data as IndividualEventV2?)?.data
        // Mapping and insertion are skipped when the response has no event data; the caller's
        // calendar id is handed to the mapper.
        eventV2?.toRoomEntity(repo.obtainAttendees, repo.obtainAttendingStatus, calendar.calendarId)?.let {
            repo.calendarEventsLocalDataSource.insertCalendarEvent(it)
        }

        // A success response lacking event data or an id makes the !! throw instead of producing a
        // failed Result.
        return Result.success(
            EventIdentity(
                eventV2?.id!!,
                eventV2.calendarId,
                eventV2.recurrenceId,
                eventV2.isBreak
            )
        )
    }
}
