/*
 * Turns each list of missed calls into a map keyed by the display text of each call's start date
 * and emits that map downstream.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.calendar.domain.entities.getCalendarDate
import com.zoho.cliq.chatclient.calendar.domain.entities.getDateText
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MissedCallsGroupingCollector(
    private val downstream: FlowCollector<Map<String, List<CallsEntity>>>
) : FlowCollector<List<CallsEntity>> {

    override suspend fun emit(value: List<CallsEntity>) {

        // Calls that share a date text go into one entry in input order, and an empty input gives
        // an empty map.
        val missedCallGroupedByDate = value.groupBy {
            getCalendarDate(it.startTime).getDateText(CliqSdk.appContext, false)
        }

        downstream.emit(missedCallGroupedByDate)
    }
}
