package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MeetingRepository.ringAllTimerExpired(callId: String) {
	// Stop ringing after 35 seconds if the ring-all timer is still running.
	delay(35000L)
	// A null or finished ringAllTimerJob returns early; clearing runs only while that job is
	// active.
	val timerWillExpire = (ringAllTimerJob?.isActive != true)
	if (timerWillExpire) return
	this.coroutineScope.launch(Dispatchers.IO) {
		clearRingingAll(callId)
	}
}
