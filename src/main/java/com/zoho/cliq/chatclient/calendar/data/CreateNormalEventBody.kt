/*
 * Creates a regular calendar event on the server and mirrors it in the local store. All form
 * values are captured at construction and the object is later run as a suspend function: it builds
 * the request body through the repository, sends it with the remote data source, inserts the
 * returned event locally, and reports the new event's identity as a Result.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.IndividualEventV2
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventIdentity
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isGroup
import com.zoho.cliq.chatclient.data.ApiFailureException
import kotlinx.coroutines.CoroutineScope

/**
 * Only the calendar's id and group flag are read; the other fields go into the request body
 * unchanged.
 */
internal class CreateNormalEventBody(
    private val repo:CalendarEventRepoImpl,
    private val title: String,
    private val startTime: Long,
    private val endTime: Long,
    private val timeZone: String,
    private val calendar: Calendar,
    private val location: String,
    private val description: String,
    private val rRule: String,
    private val type: EventType,
    private val isEventManagementEnabled: Boolean,
    private val eventParticipant: EventParticipant,
    private val attachments: List<EventAttachment>?,
    private val alertDuration: AlertDuration
):suspend (CoroutineScope)-> Result<EventIdentity>{
    override suspend fun invoke(p1: CoroutineScope): Result<EventIdentity> {
        // The null fills the slot where the online variant passes meeting configurations, and
        // attachments are reduced to their ids, with a null list staying null.
        val id = repo.calendarEventRemoteDataSource.createEvent(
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
                type,
                isEventManagementEnabled,
                null,
                eventParticipant,
                attachments?.map { it.id },
                alertDuration
            )
        )

        // An unsuccessful response stops here as a failed Result, so nothing is written locally.
        if (!id.isSuccessFul()) {
            return Result.failure(ApiFailureException("Unable to create the event. Try again later!"))
        }

        val eventV2 = (id.data as IndividualEventV2?)?.data
        // The local insert runs only when the response carries event data, and the mapping is
        // given the caller's calendar id.
        eventV2?.toRoomEntity(repo.obtainAttendees, repo.obtainAttendingStatus, calendar.calendarId)?.let {
            repo.calendarEventsLocalDataSource.insertCalendarEvent(it)
        }

        // The identity requires event data with an id; if either is null, the !! throws rather
        // than returning a failed Result.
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
