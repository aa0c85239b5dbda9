/*
 * Error callback for a cancel speaker request send that records the call id it was built with,
 * plus onError, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendCancelSpeakerRequestError(id: String?) : () -> Unit {
    /**
     * May be null; the string template then writes the text null into the message.
     */
    private val callId = id
    override fun invoke() {
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendCancelSpeakerRequest" , "GroupCallSignalling | sendCancelSpeakerRequest | callId: $callId | onError")
    }
}
