/*
 * Shows a long toast whose text comes from passing the result's message through getAPIToastMsg.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal suspend fun showApiErrorToast(result: AVResult<Unit>) {
    // A null message leaves msg null, and that null goes to showToast unchanged.
    val msg = result.message?.let {
        getAPIToastMsg(it)
    }
    CliqMeeting.showToast(msg, Toast.LENGTH_LONG)
}
