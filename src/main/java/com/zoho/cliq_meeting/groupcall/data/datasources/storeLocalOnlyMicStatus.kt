/*
 * Saves the user's mic status to localDataSource only when getCallIdValue yields a call ID,
 * skipping that step on null, then always updates the in-memory added-as mic status.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue

suspend fun MeetingRepository.storeLocalOnlyMicStatus(status:Boolean): Unit {
        getCallIdValue(this)?.let { localDataSource.updateLocalMicStatus(
            meetingId = it,
            userId = userID,
            status = status,
        ) }

    inMemoryDataSource.updateAddedAsMicStatus(status)
}
