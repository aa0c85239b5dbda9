/*
 * Writes a debug log line recording that sending screen-share ICE candidates succeeded, with the
 * reconnection flag captured at construction.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class ScreenShareIceCandidatesSuccess(private val reconnection :Boolean) :
	() -> Unit {
	/**
	 * With no service instance the user id is null, so ZohoCallLogs.d drops the message.
	 */
	override fun invoke() {

		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","sendScreenShareIceCandidates", "GroupCallSignalling | sendScreenShareIceCandidates | reconnection: ${reconnection} | onSuccess")


	}
}
