/*
 * Shows a short toast for a mute call's result; the body matches showMuteAllResultToast exactly.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

import kotlin.Unit

suspend fun showMuteResultToast(result: AVResult<Unit>) {
    // A null message skips getAPIToastMsg, and null is passed straight to showToast.
    CliqMeeting.showToast(result.message?.let { getAPIToastMsg(it) },
        Toast.LENGTH_SHORT
    )
}
