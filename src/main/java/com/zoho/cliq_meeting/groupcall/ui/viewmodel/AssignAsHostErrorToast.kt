/*
 * Shows a toast built from the result's message through getAPIToastMsg; a null message passes null
 * to showToast.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun assignAsHostErrorToast(apiResult: AVResult<Unit>) {
    CliqMeeting.showToast(apiResult.message?.let { getAPIToastMsg(it) }, 0)
}
