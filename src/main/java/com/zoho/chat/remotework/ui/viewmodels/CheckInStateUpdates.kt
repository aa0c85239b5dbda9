package com.zoho.chat.remotework.ui.viewmodels

import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.entities.TimerData

private suspend fun RemoteWorkViewModel.setCheckInStatus(out: RemoteCheckInOut) {
	// Replaces the whole state, so only checkedInStatus comes from the argument and other fields
	// take CheckInOutState defaults.
	_checkInOutStatus.value = CheckInOutState(out.checkedInStatus)
}

private suspend fun RemoteWorkViewModel.setCheckInTimer(timer: Long) {
	_checkInTimer.value = TimerData(timer)
}
