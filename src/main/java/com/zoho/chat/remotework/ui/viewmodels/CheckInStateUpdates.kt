package com.zoho.chat.remotework.ui.viewmodels

import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteCheckInOut
import com.zoho.cliq.chatclient.remote_work.domain.entities.TimerData

/** Applies one emission of the check-in details to the view model's state (main thread). */
internal fun applyCheckInDetails(model: RemoteWorkViewModel, out: RemoteCheckInOut) = model.setCheckInStatus(out)

/** Shows the elapsed check-in time, in seconds, on the card timer (main thread). */
internal fun updateElapsedTime(model: RemoteWorkViewModel, elapsedSeconds: Long) = model.setCheckInTimer(elapsedSeconds)

private fun RemoteWorkViewModel.setCheckInStatus(out: RemoteCheckInOut) {
	// Replaces the whole state, so only checkedInStatus comes from the argument and other fields
	// take CheckInOutState defaults.
	_checkInOutStatus.value = CheckInOutState(out.checkedInStatus)
}

private fun RemoteWorkViewModel.setCheckInTimer(timer: Long) {
	_checkInTimer.value = TimerData(timer)
}
