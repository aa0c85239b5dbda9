/*
 * Cancels the view model's auto-end job and waits for it to finish, then stops the ring through
 * the application context.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.Context

import com.zoho.av_core.audiomanager.ZohoCallsRingManager
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.IncomingCallScreenViewModel

import kotlinx.coroutines.cancelAndJoin

suspend fun stopIncomingCallRing(viewModel: IncomingCallScreenViewModel, activity: Activity?) {
    viewModel.incomingCallAutoEndJob?.cancelAndJoin()

    val context: Context? = activity
    // If the activity is null, the ring is not stopped.
    context?.applicationContext?.let {
        ZohoCallsRingManager.stopRing(it)
    }
}
