package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.copy
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.channel.domain.Result

/**
 * Emits a single not-found state or the event, then refreshes conference details and emits the
 * event again with them once they succeed.
 */
internal suspend fun CalendarEventRepoImpl.loadEventStream(
    eventId: String,
    calendarId: String,
    breakEvent: Boolean,
    recurrenceData: EventRecurrenceData?
) {
    var event: CalendarEvent? = calendarEventsLocalDataSource
        .getCalendarEvent(eventId, calendarId, breakEvent)
        ?.toDomainEntity(EventDomainMapper(this))

    // A missing local event ends here with an empty state, so no conference fetch starts.
    if (event == null) {
        eventsStream.emit(
            Result.emptyState(
                uiText = UiText.StringResource(R.string.event_is_not_found)
            )
        )
        return
    }

    // Occurrence times replace the stored ones only when both are positive; zero or negative
    // values keep the stored series times.
    if (recurrenceData != null && recurrenceData.startTime > 0 && recurrenceData.endTime > 0) {
        event = event.copy(
            startTime = recurrenceData.startTime,
            endTime = recurrenceData.endTime,
            recurrenceId = recurrenceData.recurrenceId
        )
    }

    eventsStream.emit(Result.success(event))

    val shownEvent: CalendarEvent = event
    fetchEventConferenceDetails(
        calendarEvent = shownEvent,
        onSuccess = { configurations ->
            // The fetched configurations are stored and shown with the event (no fetch again).
            updateConfigurationsAndEmit(configurations, eventId, calendarId, breakEvent, shownEvent)
        }
    )
}
