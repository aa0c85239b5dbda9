/*
 * Turns ring-all off in memory first, then in the call's stored record.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.clearRingingAll(callId: String) {
    inMemoryDataSource.updateRingingAll(false)
    localDataSource.updateRingAll(callId, false)
}
