/*
 * Wraps each calendar list it receives in Result.success and forwards it downstream. It never
 * produces a failure result itself.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRepoImplGetAllCalendarsMapCollector(
    private val collector: FlowCollector<Result<List<Calendar>>>
) : FlowCollector<List<Calendar>> {
    override suspend fun emit(value: List<Calendar>) {
        collector.emit(Result.success(value))
    }
}
