/*
 * Success handler for the addAsAudioDevice signalling call, passed as a () -> Unit callback; it
 * writes a debug log line, then tells the start observer that the call has started.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class AddAsAudioDeviceSuccess(
    private val observer: GroupCallService.GroupCallStartObserver?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "addAsAudioDevice",
            "GroupCallSignalling | addAsAudioDevice | onSuccess"
        )
        observer?.onStarted()
    }
}
