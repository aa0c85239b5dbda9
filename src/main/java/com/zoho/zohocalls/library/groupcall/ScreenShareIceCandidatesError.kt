/*
 * Writes a debug log line recording that sending screen-share ICE candidates failed, with the
 * reconnection flag captured at construction.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class ScreenShareIceCandidatesError(private val reconnection :Boolean) :
	() -> Unit {
	/**
	 * Nothing is written when there is no service instance or current user id, since
	 * ZohoCallLogs.d skips null or empty users.
	 */
	override fun invoke() {

		//Log
		ZohoCallLogs.d(GroupCallService.sharedInstance?.getCurrentUserId(),"GroupCallSignalling","sendScreenShareIceCandidates", "GroupCallSignalling | sendScreenShareIceCandidates | reconnection: ${reconnection} | onError")

	}
}
