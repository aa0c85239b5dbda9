/*
 * Exposes a flow of calendar entity lists as a flow of domain calendars.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarEntityFlow(private val source : Flow<List<CalendarEntity>>): Flow<List<Calendar>>{
    override suspend fun collect(collector: FlowCollector<List<Calendar>>) {
        // Each collection subscribes to the source afresh, converting every emitted list through a
        // new CalendarEntityCollector.
        source.collect(CalendarEntityCollector(collector))
    }
}
