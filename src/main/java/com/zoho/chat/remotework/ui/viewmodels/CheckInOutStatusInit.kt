/*
 * A factory object whose invoke returns new Compose mutable state seeded with a default
 * CheckInOutState, separate for each call.
 */
package com.zoho.chat.remotework.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState

private object CheckInOutStatusInit : () -> MutableState<CheckInOutState> {
	override fun invoke(): MutableState<CheckInOutState> {
		return mutableStateOf(CheckInOutState())
	}
}
