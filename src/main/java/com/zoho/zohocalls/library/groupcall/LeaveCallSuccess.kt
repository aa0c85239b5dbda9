/*
 * Success handler for leaving a group call, passed as a () -> Unit callback; its only effect is a
 * debug log line that carries the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class LeaveCallSuccess(
    private val callId: String?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "leaveCall",
            "GroupCallSignalling | sendLeaveGroupCall | callId: $callId | onSuccess"
        )
    }
}
