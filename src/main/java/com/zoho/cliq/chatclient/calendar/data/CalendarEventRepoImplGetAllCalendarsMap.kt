/*
 * Adapts a flow of calendar lists into a flow of Result values. Collecting it collects the wrapped
 * flow and wraps every list as a success. Upstream exceptions are not caught and reach the caller.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventRepoImplGetAllCalendarsMap(
    private val flow: Flow<List<Calendar>>
) : Flow<Result<List<Calendar>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<Calendar>>>) {
        flow.collect(CalendarEventRepoImplGetAllCalendarsMapCollector(collector))
    }
}
