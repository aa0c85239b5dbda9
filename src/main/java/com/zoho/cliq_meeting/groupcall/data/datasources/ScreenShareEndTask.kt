/*
 * Ends a screen share by clearing the in-memory sharer id, deleting that presenter from local
 * storage for the current call, and disposing the downstream screen-share connection.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.HandleScreenShareEnd

internal suspend fun MeetingRepository.screenShareEndTask(handleScreenShareEnd: HandleScreenShareEnd) {
    inMemoryDataSource.screenShareUserId = ""
    localDataSource.deleteScreenSharePresenter(
        meetingId = getCheckedCallId(),
        userId = handleScreenShareEnd.screenSharerId
    )
    mediaConnectionDataSource.disposeScreenShareDownstreamConnection()
}
