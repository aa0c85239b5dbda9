/*
 * Wraps a flow of missed-call rows: on collection, each emitted list goes through
 * MissedCallsGroupingCollector and arrives as a map keyed by date text.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MissedCallsGroupedByDateFlow(
    private val upstream: Flow<List<CallsEntity>>
) : Flow<Map<String, List<CallsEntity>>> {

    override suspend fun collect(collector: FlowCollector<Map<String, List<CallsEntity>>>) {
        upstream.collect(MissedCallsGroupingCollector(collector))
    }
}
