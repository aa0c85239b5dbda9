/*
 * Error callback for a screen share answer SDP send; it records only the reconnection flag, with
 * no connection mode, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendScreenShareAnswerSdpError(reconnect: Boolean) : () -> Unit {
    /**
     * Appears in the message as true or false.
     */
    private val reconnection = reconnect
    override fun invoke() {
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendScreenShareAnswerSdp" , "GroupCallSignalling | sendScreenShareAnswerSdp | reconnection: ${reconnection} | onError")
    }
}
