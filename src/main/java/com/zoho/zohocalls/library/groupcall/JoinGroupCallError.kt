/*
 * Failure handler for the joinGroupCall signalling call, passed as a () -> Unit callback; it logs
 * the error, then reports the failure to the start observer.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class JoinGroupCallError(
    private val observer: GroupCallService.GroupCallStartObserver?,
) : () -> Unit {
    override fun invoke() {
        // When no shared GroupCallService instance exists, the user id passed here is null.
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "joinGroupCall",
            "GroupCallSignalling | joinGroupCall | onError"
        )
        observer?.onFailed()
    }
}
