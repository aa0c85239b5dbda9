/*
 * Collects a nullable Boolean flow and writes each value as the current user's in-memory mic
 * status, where `value == true` turns null into false.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.FlowCollector

internal class MeetingRepositoryUpdateMicStatusDataCollector(private val repository: MeetingRepository) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {

                repository.inMemoryDataSource.updateCurrentUserMicStatus(value == true)

    }

}
