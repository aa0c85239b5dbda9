/*
 * Shows a short toast from the message of an AVResult carrying StreamingDetails.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

internal fun showStartOrStopStreamingDetailsToast(result: AVResult<StreamingDetails>?) {

    // Only the message is read and the StreamingDetails payload is ignored; a null result or
    // message passes null, otherwise getAPIToastMsg maps it.
    CliqMeeting.showToast(result?.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
}
