/*
 * Streams calendar events for an interval that CalendarUtils.getFiveMonthsIntervals derives from
 * the given Calendar. Each event list the flow emits is paired with that interval's bounds.
 */
package com.zoho.cliq.chatclient.calendar.domain.usecase

import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.TimeInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar

class GetCalendarEventsMonthStreamUseCase(
    private val calendarEventRepository: CalendarEventRepository
) {

    suspend operator fun invoke(calendar: Calendar)
    : Flow<Pair<TimeInterval, List<CalendarEvent>>> {
        // Computed once per call, so every emission of the returned flow carries the same bounds.
        val interval = CalendarUtils.getFiveMonthsIntervals(calendar)
        return calendarEventRepository.getCalendarEventsStream(
            interval
        ).map {
            // Builds a TimeInterval from the interval's start and end, so each emitted list is
            // labelled with the window it covers.
            Pair(TimeInterval(interval.startTime, interval.endTime),it)
        }
    }
}
