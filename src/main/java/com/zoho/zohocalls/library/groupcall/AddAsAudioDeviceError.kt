/*
 * Failure handler for the addAsAudioDevice signalling call, passed wherever a () -> Unit callback
 * is expected; it writes a debug log line, then reports the failure to the start observer.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class AddAsAudioDeviceError(
    private val observer: GroupCallService.GroupCallStartObserver?,
) : () -> Unit {
    override fun invoke() {
        ZohoCallLogs.d(
            GroupCallService.sharedInstance?.currentUserId,
            "GroupCallSignalling",
            "addAsAudioDevice",
            "GroupCallSignalling | addAsAudioDevice | onError"
        )
        observer?.onFailed()
    }
}
