/*
 * Success handler for the callRingUser request, passed as a () -> Unit callback; it reports the
 * ring success to the optional callbacks, then logs it with the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallRingApiCallbacks
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class CallRingUserSuccess (
    private val callbacks: GroupCallRingApiCallbacks?,
    private val callId: String?,
) : () -> Unit {

    override fun invoke() {
        callbacks?.onRingSuccess()
        // Because the callback runs first, an exception it throws stops this log line from being
        // written.
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
                "callRingUser",
            "GroupCallSignalling | callRingUser | callId: $callId | onSuccess"
        )
    }
}
