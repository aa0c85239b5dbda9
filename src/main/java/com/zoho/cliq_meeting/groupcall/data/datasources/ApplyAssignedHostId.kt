/*
 * Overwrites the in-memory host ID with the host ID assigned in a user-out message.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleUserOutMessage

internal fun applyAssignedHostId(
    handleUserOutMessage: HandleUserOutMessage,
    repository: MeetingRepository
) {
    repository.inMemoryDataSource.hostId = handleUserOutMessage.assignedHostId
}
