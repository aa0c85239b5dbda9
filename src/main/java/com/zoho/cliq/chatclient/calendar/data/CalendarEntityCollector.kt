/*
 * Adapts a collector of domain calendars so it accepts calendar entity lists, converting every
 * emitted list element by element before passing it to the downstream collector.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

import kotlinx.coroutines.flow.FlowCollector

class CalendarEntityCollector(private val downstream: FlowCollector<List<Calendar>>): FlowCollector<List<CalendarEntity>>{
    override suspend fun emit(value: List<CalendarEntity>) {
        downstream.emit(value.map { it.toDomainEntity() })
    }
}
