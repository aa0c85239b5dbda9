/*
 * Writes a debug log line recording that the switch-silent acknowledgement failed, with the call
 * id captured at construction.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class SwitchSilentAckError(private val callId : String) : () -> Unit {
	/**
	 * The call id is placed in the message text, so each logged failure names its call.
	 */
	override fun invoke() {
		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","sendSwitchSilentAck", "GroupCallSignalling | sendSwitchSilentAck | callId: ${callId} | onError")
	}
}
