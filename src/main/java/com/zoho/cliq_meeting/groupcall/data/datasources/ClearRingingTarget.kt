/*
 * Clears one target's ring flag for the current call in local storage.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.RingingTarget

private suspend fun MeetingRepository.clearRingingTarget(eachtarget: RingingTarget) {
    // Only the target's id is used to find the entry.
    localDataSource.updateRingUser(getCheckedCallId(), eachtarget.id, false)
}
