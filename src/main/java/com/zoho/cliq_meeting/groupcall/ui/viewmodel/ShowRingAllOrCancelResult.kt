/*
 * Shows a short toast for a ring-all or cancel result by passing its message through
 * getAPIToastMsg; a null message passes null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg

private fun showRingAllOrCancelResult(result: AVResult<Unit>) {
        CliqMeeting.showToast(result.message?.let { getAPIToastMsg(it) },
            Toast.LENGTH_SHORT
        )
    }
