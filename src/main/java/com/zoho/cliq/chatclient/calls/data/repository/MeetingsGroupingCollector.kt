/*
 * Turns each list of meetings into a map keyed by the display text of each start date and emits
 * that map downstream.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MeetingsGroupingCollector(
    private val downstream: FlowCollector<Map<String, List<CallsEntity>>>
) : FlowCollector<List<CallsEntity>> {

    override suspend fun emit(value: List<CallsEntity>) {

        // Meetings that share a date text go into one entry in input order, and an empty list
        // gives an empty map.
        val meetingGroupedByDate = value.groupBy {
            getCalendarDate(it.startTime).getDateText(CliqSdk.appContext, false)
        }

        downstream.emit(meetingGroupedByDate)
    }
}
