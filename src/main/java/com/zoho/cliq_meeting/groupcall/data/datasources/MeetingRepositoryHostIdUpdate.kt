/*
 * Stores the assigned host id in memory, where cohost syncing reads it to leave the host out.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleReplacedHostMessage

suspend fun MeetingRepository.updateHostId(handleReplacedHost:HandleReplacedHostMessage){
    inMemoryDataSource.hostId=handleReplacedHost.assignedHostId
}
