/*
 * Singleton callback that writes a debug log line recording that starting a group call failed.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal object StartGroupCallError : () -> Unit {

	/**
	 * The message carries no call details because the callback receives none.
	 */
	override fun invoke() {
		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","startGroupCall", "GroupCallSignalling | startGroupCall | onError")

	}
}
