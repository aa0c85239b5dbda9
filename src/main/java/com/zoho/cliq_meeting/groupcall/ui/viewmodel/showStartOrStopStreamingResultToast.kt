/*
 * Shows a short toast from the message of a Unit AVResult for starting or stopping streaming.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun showStartOrStopStreamingResultToast(result: AVResult<Unit>?) {

    // The message goes through getAPIToastMsg when present; a missing result or message hands null
    // to showToast.
    CliqMeeting.showToast(result?.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
}
