/*
 * A terminal collector that stores each mapped member type as the current user's member type in
 * the repository's in-memory data source.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import kotlinx.coroutines.flow.FlowCollector

internal class MemberTypeUpdateCollector(private val repository: MeetingRepository) : FlowCollector<MemberType> {
    override suspend fun emit(value: MemberType) {
        repository.inMemoryDataSource.updateCurrentUserMemberType(value)
    }

}
