/*
 * Shows a short toast after a camera state change, turning the result's message into toast text
 * through getAPIToastMsg.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun ActiveSpeakerViewModel.showCameraStateToast(result: AVResult<Unit>) {
    // With no message, showToast is still called, just with null text.
    result.message?.let {
        val state = getAPIToastMsg(it)
        CliqMeeting.showToast(state, Toast.LENGTH_SHORT)
    } ?: run {
        CliqMeeting.showToast(null, Toast.LENGTH_SHORT)
    }
}
