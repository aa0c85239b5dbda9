/*
 * Resets stored participant gestures for the current call, and does nothing when there is no call
 * id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.callIdValue

internal suspend fun MeetingRepository.resetParticipantsGestures() {
	val callId = callIdValue ?: return
	localDataSource.resetParticipantsGesture(callId)
}
