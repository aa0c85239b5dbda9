/*
 * Shows a toast for a cancel-ring-user result, with its message mapped through getAPIToastMsg, or
 * null when there is no message.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

fun showCancelRingUserResult(result: AVResult<Unit>) {
    CliqMeeting.showToast(result.message?.let { getAPIToastMsg(it) }, 0)
}
