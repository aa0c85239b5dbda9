/*
 * A terminal collector that writes each mapped Role into the repository's in-memory data source as
 * the current user's role type.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.flow.FlowCollector

internal class RoleUpdateCollector(private val repository: MeetingRepository) : FlowCollector<Role> {
    override suspend fun emit(value: Role) {
        repository.inMemoryDataSource.updateCurrentUserRoleType(value)
    }

}
