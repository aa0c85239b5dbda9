/*
 * Persists the given mic status for userID under the current call ID, doing nothing locally when
 * the ID is null, and in every case updates the in-memory added-as mic status.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue

suspend fun MeetingRepository.storeServerReportedMicStatus(status:Boolean): Unit {
        getCallIdValue(this)?.let { localDataSource.updateLocalMicStatus(
            meetingId = it,
            userId = userID,
            status = status,
        ) }

    inMemoryDataSource.updateAddedAsMicStatus(status)
}
