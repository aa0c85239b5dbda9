/*
 * Shows a short toast when a recording starts or stops, building its text from the non-null
 * result's message.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun ActiveSpeakerViewModel.showStartOrStopRecordingToast(result: AVResult<Unit>) {
    // Only the message can be null here; if it is, showToast receives null.
    result.message?.let {
        val toastMessage = getAPIToastMsg(it)
        CliqMeeting.showToast(toastMessage, Toast.LENGTH_SHORT)
    } ?: run {
        CliqMeeting.showToast(null, Toast.LENGTH_SHORT)
    }
}
