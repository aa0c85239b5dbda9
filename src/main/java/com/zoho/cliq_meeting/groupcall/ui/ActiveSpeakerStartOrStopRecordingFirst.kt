/*
 * Wraps starting or stopping recording as a callback that passes the coroutine context it receives
 * on to the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.coroutines.CoroutineContext

internal class ActiveSpeakerStartOrStopRecordingFirst(private val viewModel: ActiveSpeakerViewModel) : (CoroutineContext) -> Unit {
    override fun invoke(coroutineContext: CoroutineContext) {
        viewModel.startOrStopRecording(coroutineContext)
    }
}
