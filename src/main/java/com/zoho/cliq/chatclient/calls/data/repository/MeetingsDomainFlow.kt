/*
 * Collecting this flow collects the date-grouped meetings upstream through a
 * MeetingsDomainCollector, so each upstream map reaches the caller as a list of domain items.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MeetingsDomainFlow(
    private val upstream: Flow<Map<String, List<CallsEntity>>>
) : Flow<List<CallsDataWithHeader>> {

    override suspend fun collect(collector: FlowCollector<List<CallsDataWithHeader>>) {
        upstream.collect(MeetingsDomainCollector(collector))
    }
}
