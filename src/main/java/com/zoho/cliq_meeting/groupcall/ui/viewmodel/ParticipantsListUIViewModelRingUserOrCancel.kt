/*
 * Rings a single user, or cancels that user's ring, through the view model's per-user use cases,
 * chosen by shouldRing. Unlike ringAllOrCancel it sets no loading flag. An error result is toasted
 * on the main dispatcher and then logged.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ringUserOrCancel(viewModel: ParticipantsListUIViewModel, shouldRing: Boolean, userId: String) {
    when(shouldRing) {
        true -> {
            val result = viewModel._ringUserUseCase(userId)
            // Only an ERROR status is reported, so a null result or any other status ends quietly.
            if(result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    showRingUserResult(result)
                }
                this@ringUserOrCancel.meetingLogD("Ring User failed ${result.message}")
            }
        }
        else -> {
            val result = viewModel._cancelRingUserUseCase(userId)
            if(result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    showCancelRingUserResult(result)
                }
                this@ringUserOrCancel.meetingLogD("_cancelRing User failed ${result.message}")
            }
        }
    }
}
