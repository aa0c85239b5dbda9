/*
 * Error handler for declining a call, passed as a () -> Unit callback; its only effect is a debug
 * log line that carries the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class DeclineCallError (
    private val callId: String?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "declineCall",
            "GroupCallSignalling | declineCall | callId: $callId | onError"
        )
    }
}
