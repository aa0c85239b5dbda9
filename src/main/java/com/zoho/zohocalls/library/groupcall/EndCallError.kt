/*
 * Error handler for ending a group call, passed as a () -> Unit callback; it only writes a debug
 * log line that includes the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class EndCallError(
    private val callId: String?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "sendCancelSpeakerRequest",
            "GroupCallSignalling | sendEndGroupCall | callId: $callId | onError"
        )
    }

}
