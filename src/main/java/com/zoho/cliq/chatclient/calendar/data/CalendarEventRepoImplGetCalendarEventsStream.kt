package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.FiveMonthInterval
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import kotlinx.coroutines.flow.FlowCollector

// Re-emits the five-month event stream each time the database change stream emits.
internal suspend fun FlowCollector<List<CalendarEvent>>.collectCalendarEvents(
    repo: CalendarEventRepoImpl,
    interval: FiveMonthInterval
) {
    // The caller suspends here for as long as dbChangesStream keeps emitting, until it completes
    // or is cancelled.
    repo.dbChangesStream.collect(
        CalendarEventRepoImplGetCalendarEventsStreamCollector(
            repo,
            interval,
            this
        )
    )
}
