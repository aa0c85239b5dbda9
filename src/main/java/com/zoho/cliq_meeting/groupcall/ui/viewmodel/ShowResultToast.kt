/*
 * Shows the result's message as a long toast, without any mapping.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun showResultToast(result: AVResult<Unit>) {
    Toast.makeText(
        CliqMeeting.context,
        result.message.toString(),
        Toast.LENGTH_LONG
    ).show()
}
