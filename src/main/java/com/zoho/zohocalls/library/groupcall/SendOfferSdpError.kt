/*
 * Error callback for an offer SDP send that records the connection mode and reconnection flag
 * given at construction, plus onError, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendOfferSdpError(type: ZCConnectionMode, reconnect: Boolean) : () -> Unit {
    private val connectionType = type
    private val reconnection = reconnect
    override fun invoke() {
        // The user id is read at invoke time and is null when no service instance exists.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendOfferSdp" , "GroupCallSignalling | sendOfferSdp | connection_type: ${connectionType} reconnection: ${reconnection} | onError")
    }
}
