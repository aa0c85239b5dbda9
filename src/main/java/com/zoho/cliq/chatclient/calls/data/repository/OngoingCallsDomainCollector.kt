/*
 * Converts each untyped list from upstream into ongoing-call domain objects and emits them
 * downstream.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.OngoingCallsEntity
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toOngoingCallsDomainEntity
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import kotlinx.coroutines.flow.FlowCollector

internal class OngoingCallsDomainCollector(
    private val downstream: FlowCollector<List<OngoingCall>>
): FlowCollector<List<Any?>> {

    override suspend fun emit(value: List<Any?>) {

        // Upstream must emit only OngoingCallsEntity elements for this cast and the mapping to
        // hold.
        downstream.emit((value as List<OngoingCallsEntity>).toOngoingCallsDomainEntity())

    }
}
