/*
 * Sets the previous host's participant role to "member" in the local store, the reverse of
 * promoting the assigned host.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleReplacedHostMessage

suspend fun MeetingRepository.demotePreviousHost(handleReplacedHost:HandleReplacedHostMessage){
    localDataSource.updateParticipantRoleType(handleReplacedHost.conferenceId, handleReplacedHost.previousHostId, "member")
}
