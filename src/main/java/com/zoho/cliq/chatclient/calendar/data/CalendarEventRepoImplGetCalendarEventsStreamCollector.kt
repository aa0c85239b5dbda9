/*
 * Treats each database-change value as a trigger. On each trigger it re-reads the five-month event
 * stream for its fixed interval and forwards the lists downstream, dropping consecutive
 * duplicates.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.FiveMonthInterval
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal class CalendarEventRepoImplGetCalendarEventsStreamCollector(
    private val repo: CalendarEventRepoImpl,
    private val interval: FiveMonthInterval,
    private val collector: FlowCollector<List<CalendarEvent>>
) :
    FlowCollector<Int> {
    /**
     * The Int is ignored. emitAll collects the whole stream before returning, so the next change
     * is handled only after that.
     */
    override suspend fun emit(value: Int) {
        val stream = repo.getFiveMonthCalendarEventStream(interval).distinctUntilChanged()
        collector.emitAll(stream)
    }
}
