/*
 * Clears the ring-all flag in memory first, then for callId in local storage.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.stopRingingAll(callId: String) {
    inMemoryDataSource.updateRingingAll(false)
    localDataSource.updateRingAll(callId, false)
}
