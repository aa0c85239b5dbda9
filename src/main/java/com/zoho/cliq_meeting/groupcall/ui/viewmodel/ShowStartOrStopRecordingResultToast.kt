/*
 * Shows a short toast for the outcome of starting or stopping a recording. It accepts a nullable
 * result.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun ActiveSpeakerViewModel.showStartOrStopRecordingResultToast(result: AVResult<Unit>?) {
    // A null result is treated like a result without a message: showToast gets null.
    result?.message?.let {
        val toastMessage = getAPIToastMsg(it)
        CliqMeeting.showToast(toastMessage, Toast.LENGTH_SHORT)
    } ?: run {
        CliqMeeting.showToast(null, Toast.LENGTH_SHORT)
    }
}
