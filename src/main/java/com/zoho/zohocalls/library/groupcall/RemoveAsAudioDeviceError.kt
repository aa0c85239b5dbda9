/*
 * Error handler for removing the device as an audio device, passed as a () -> Unit callback; it
 * only writes a debug log line with the call id.
 */
package com.zoho.zohocalls.library.groupcall

import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

internal class RemoveAsAudioDeviceError(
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
