package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MeetingRepository.ringUserTimerExpired(
	userId: String,
	callId: String,
) {
	// Stop ringing the user after 35 seconds if their timer is still running.
	delay(35000L)
	// The job is looked up by userId; a missing or finished job returns without clearing this
	// user.
	val timerWillExpire = (ringUserTimerJobs[userId]?.isActive != true)
	if (timerWillExpire) return
	this.coroutineScope.launch(Dispatchers.IO) {
		clearRingUser(callId, userId)
	}
}
