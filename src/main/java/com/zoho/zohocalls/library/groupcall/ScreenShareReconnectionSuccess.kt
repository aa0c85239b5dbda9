/*
 * Singleton callback that writes a debug log line recording that the screen-share reconnection
 * request succeeded.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal object ScreenShareReconnectionSuccess : () -> Unit {
	/**
	 * Takes no arguments and keeps no state, so one shared instance serves every call.
	 */
	override fun invoke() {
		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","sendScreenShareReconnection", "GroupCallSignalling | sendScreenShareReconnection | onSuccess")

	}

}
