/*
 * Shows a short toast whose text comes from the message of an AVResult from the restrict-unmute
 * action.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun showRestrictUnmuteToast(result: AVResult<Unit>?) {

    // A null result or null message passes null to showToast; otherwise getAPIToastMsg maps the
    // message first.
    CliqMeeting.showToast(result?.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
}
