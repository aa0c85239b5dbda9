/*
 * Applies a mute-all message to local storage for the current checked call id, passing along the
 * message's excluded user ids.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleMuteAllStatusMessage

internal suspend fun MeetingRepository.muteAllTask(muteAllStatus: HandleMuteAllStatusMessage) {
    localDataSource.updateMuteAll(
        meetingId = getCheckedCallId(),
        excludedIds = muteAllStatus.excludedIds?.toList() ?: emptyList()
    )
}
