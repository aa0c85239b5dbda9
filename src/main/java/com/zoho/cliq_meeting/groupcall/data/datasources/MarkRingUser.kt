/*
 * Sets one user's stored ringing flag for a call to true.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.markRingUser(callId: String, userId: String) {
	localDataSource.updateRingUser(callId, userId, true)
}
