/*
 * Success handler for the callRingAll request, passed as a () -> Unit callback; it reports the
 * ring success to the optional callbacks first, then logs it with the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallRingApiCallbacks
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class CallRingAllSuccess(
    private val callback: GroupCallRingApiCallbacks?,
    private val callId : String?,
) : () -> Unit {
    override fun invoke() {
        callback?.onRingSuccess()
        // A null callId is written as "null" in the message text.
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "callRingAll",
            "GroupCallSignalling | callRingAll | callId: $callId | onSuccess"
        )
    }
}
