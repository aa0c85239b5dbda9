/*
 * Stateless error handler for sendAVStatus; because it is an object, one shared instance serves as
 * the () -> Unit callback and only writes a debug log.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal object SendAVStatusError : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "sendAVStatus",
            "GroupCallSignalling | sendAVStatus | onError"
        )
    }
}
