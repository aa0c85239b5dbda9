/*
 * Success callback for a downstream reconnection send that records the connection mode captured at
 * construction, plus onSuccess, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendDownStreamReconnectionSuccess(type: ZCConnectionMode) : () -> Unit {
    private val connectionType = type
    override fun invoke() {
        // The mode enters the message through its toString inside the template.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendDownStreamReconnection" , "GroupCallSignalling | sendReconnection | connection_type: ${connectionType} | onSuccess")
    }
}
