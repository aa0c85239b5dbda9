/*
 * Collecting this flow collects the untyped upstream through an OngoingCallsDomainCollector, so
 * callers receive lists of OngoingCall instead of raw rows.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OngoingCallsDomainFlow(
    private val upstream: Flow<List<Any?>>
) : Flow<List<OngoingCall>> {
    override suspend fun collect(collector: FlowCollector<List<OngoingCall>>) {
        upstream.collect(OngoingCallsDomainCollector(collector))
    }
}
