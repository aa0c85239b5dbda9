/*
 * Sets one user's stored ringing flag for a call to false.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.clearRingUser(callId: String, userId: String) {
	localDataSource.updateRingUser(callId, userId, false)
}
