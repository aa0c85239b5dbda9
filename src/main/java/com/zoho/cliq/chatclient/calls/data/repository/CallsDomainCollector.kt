/*
 * Sits at the end of the calls chain: each date-keyed map of call rows it receives is mapped to
 * domain items for the current user and emitted to the wrapped downstream collector.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toDomainEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallsDataWithHeader
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.flow.FlowCollector

internal class CallsDomainCollector(
    private val downstream: FlowCollector<List<CallsDataWithHeader>>
) : FlowCollector<Map<String, List<CallsEntity>>> {

    override suspend fun emit(value: Map<String, List<CallsEntity>>) {

        // The user is looked up again on every emission, not cached.
        val currentUser: CliqUser = CommonUtil.getCurrentUser()

        downstream.emit(value.toDomainEntity(currentUser))
    }
}
