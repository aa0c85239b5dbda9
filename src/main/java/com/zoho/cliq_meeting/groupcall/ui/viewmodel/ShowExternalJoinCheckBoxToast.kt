/*
 * Shows a short toast after the external join checkbox changes. It comes in two forms, a view
 * model extension and a top-level function without a receiver.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun ActiveSpeakerViewModel.showExternalJoinCheckBoxToast(result: AVResult<Unit>?) {
    // A null result and a null message both fall through to showToast with null text.
    result?.message?.let {
        CliqMeeting.showToast(getAPIToastMsg(it), Toast.LENGTH_SHORT)
    } ?: run {
        CliqMeeting.showToast(null, Toast.LENGTH_SHORT)
    }
}

/**
 * Reaches the same showToast call as the extension in one expression, passing null when the result
 * or its message is null.
 */
internal fun showExternalJoinCheckBoxToast(result: AVResult<Unit>?) {
    CliqMeeting.showToast(result?.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
}
