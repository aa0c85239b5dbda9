/*
 * Exposes an upstream user-list flow filtered by a fixed search query; every collect goes through
 * a new InviteesCollector, so the caller receives lists already filtered and without the current
 * user.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InviteesFlow(private val upstream: Flow<List<User>>,
                            private val searchQuery: String,
                            private val repository: MeetingRepository
) : Flow<List<User>> {
    override suspend fun collect(collector: FlowCollector<List<User>>) {
        upstream.collect(InviteesCollector(collector, searchQuery, repository))
    }
}
