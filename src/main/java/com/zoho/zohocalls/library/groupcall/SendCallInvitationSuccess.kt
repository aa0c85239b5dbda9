/*
 * Stateless object that, when invoked, passes a fixed onSuccess message for the call invitation
 * send to ZohoCallLogs.d.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

private object SendCallInvitationSuccess : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d( GroupCallService.sharedInstance?.currentUserId, "GroupCallSignalling", "sendCallInvitation" , "GroupCallSignalling | sendInvitation | onSuccess")
    }
}
