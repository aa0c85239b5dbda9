/*
 * Shows a short toast with the join-request-rejected string, read from the given activity, as a
 * suspend action taking a coroutine scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.widget.Toast
import com.zoho.cliq_meeting.R
import kotlinx.coroutines.CoroutineScope

internal class ShowRejectedToastAction(private val activity: Activity?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity,activity?.getString(R.string.meeting_request_to_join_rejected_text), Toast.LENGTH_SHORT).show()
    }
}
