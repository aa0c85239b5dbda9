/*
 * Wraps the view model's remote recording dialog dismissal as a function of a coroutine context,
 * for callers that supply one.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.coroutines.CoroutineContext

internal class ActiveSpeakerRemoteRecordingContextDismiss(
    private val viewModel: ActiveSpeakerViewModel,
) : (CoroutineContext) -> Unit {
    override fun invoke(it: CoroutineContext) {
        viewModel.dismissRemoteRecordingDialog()
    }
}
