/*
 * Turns ring-all on in memory, then stores it for the call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.markRingingAll(callId: String) {
	inMemoryDataSource.updateRingingAll(true)
	localDataSource.updateRingAll(callId, true)
}
