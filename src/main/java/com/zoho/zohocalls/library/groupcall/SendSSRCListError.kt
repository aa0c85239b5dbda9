/*
 * Error callback for an SSRC list send that records the connection mode captured at construction,
 * plus onError, through ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.cliq.avlibrary.callsCore.ZCConnectionMode
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private class SendSSRCListError(type: ZCConnectionMode) : () -> Unit {
    private val connectionType = type
    override fun invoke() {
        // The user id is looked up at invoke time and becomes null without a service instance.
        ZohoCallLogs.d(GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendSSRCList" , "GroupCallSignalling | sendSSRCList | connection_type: ${connectionType} | onError")
    }
}
