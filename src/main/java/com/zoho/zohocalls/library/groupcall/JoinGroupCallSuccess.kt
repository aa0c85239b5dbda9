/*
 * Success handler for the joinGroupCall signalling call, passed as a () -> Unit callback; it logs
 * the success, then tells the start observer that the call has started.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class JoinGroupCallSuccess(
    private val observer: GroupCallService.GroupCallStartObserver?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "joinGroupCall",
            "GroupCallSignalling | joinGroupCall | onSuccess"
        )
        observer?.onStarted()
    }
}
