/*
 * Runs either the ring-all or the cancel-ring-all use case of the view model, chosen by
 * shouldRing. It sets that action's loading flag around the call. On an error result, it toasts on
 * the main dispatcher and logs.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ringAllOrCancel(viewModel: ParticipantsListUIViewModel, shouldRing: Boolean) {
    when(shouldRing) {
        true -> {
            // The flag stays true for the whole suspending call and is cleared once it returns,
            // whatever the status.
            viewModel.isRingAllButtonLoading.value = true
            val result = viewModel._ringAllUseCase()
            viewModel.isRingAllButtonLoading.value = false
            // A null result fails this check, so it is handled like success, with no toast and no
            // log.
            if(result?.status == AVResult.Status.ERROR) {
                // The toast runs as a child of the receiving scope on the main dispatcher, so the
                // log line below does not wait for it.
                launch(Dispatchers.Main) {
                    showRingAllResult(result)
                }
                this@ringAllOrCancel.meetingLogD("Ringing failed ${result.message}")
            }
        }
        else -> {
            viewModel.isCancelRingAllLoading.value = true
            val result = viewModel._cancelRingAllUseCase()
            viewModel.isCancelRingAllLoading.value = false
            if(result?.status == AVResult.Status.ERROR) {
                launch(Dispatchers.Main) {
                    showCancelRingAllResult(result)
                }
                this@ringAllOrCancel.meetingLogD("_cancelRingAllUseCase failed ${result.message}")
            }
        }
    }
}
