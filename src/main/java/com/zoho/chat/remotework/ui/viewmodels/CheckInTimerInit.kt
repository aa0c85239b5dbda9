/*
 * A factory object whose invoke returns new Compose mutable state holding a TimerData that starts
 * at zero.
 */
package com.zoho.chat.remotework.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zoho.cliq.chatclient.remote_work.domain.entities.TimerData

private object CheckInTimerInit : () -> MutableState<TimerData> {
	override fun invoke(): MutableState<TimerData> {
		return mutableStateOf(TimerData(0))
	}
}
