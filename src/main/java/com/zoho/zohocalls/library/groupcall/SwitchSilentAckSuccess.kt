/*
 * Writes a debug log line recording that the switch-silent acknowledgement succeeded, with the
 * call id captured at construction.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class SwitchSilentAckSuccess(private val callId: String) : () -> Unit {

	/**
	 * The call id is placed in the message text, so each logged success names its call.
	 */
	override fun invoke() {

		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","sendSwitchSilentAck", "GroupCallSignalling | sendSwitchSilentAck | callId: ${callId} | onSuccess")

	}
}
