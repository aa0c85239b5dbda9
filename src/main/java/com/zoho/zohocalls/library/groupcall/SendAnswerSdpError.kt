/*
 * Error callback for an answer SDP send that passes one onError message to ZohoCallLogs.d, holding
 * the connection mode and reconnection flag given at construction.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendAnswerSdpError(type: ZCConnectionMode, reconnect: Boolean) : () -> Unit {
    private val connectionType = type
    private val reconnection = reconnect
    override fun invoke() {
        // The safe call passes a null user id when no service instance exists.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendAnswerSdp" , "GroupCallSignalling | sendAnswerSdp | connection_type: ${connectionType} reconnection: ${reconnection} | onError")
    }
}
