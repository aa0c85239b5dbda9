/*
 * Singleton callback that writes a debug log line recording that starting a group call succeeded.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal object StartGroupCallSuccess : (String) -> Unit {

	/**
	 * The string argument is accepted to fit the callback type but is neither logged nor stored.
	 */
	override fun invoke(it: String) {

		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","startGroupCall", "GroupCallSignalling | startGroupCall | onSuccess")

	}
}
