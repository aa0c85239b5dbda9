/*
 * Shows a toast for the result of an add-as-device call, with its text built from the result's
 * message.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

class AddAsDeviceToast(
    private val it: AVResult<Unit>?
) {
    fun run() {
        // If the result or its message is null, null is passed as the toast text and
        // getAPIToastMsg is not called.
        CliqMeeting.showToast(
            it?.message?.let { it1 ->
                getAPIToastMsg(
                    it1
                )
            },
            0,
        )
    }
}
