/*
 * Hides the view model's streaming bottom sheet when invoked, as a no-argument callback.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StreamingSheetAction(
    private val scope: CoroutineScope,
    private val viewModel: ParticipantsListUIViewModel
):() -> Unit {
    override fun invoke() {
        // hide() suspends while the sheet animates, so it runs in a launched coroutine.
        scope.launch { viewModel.streamingSheetState.hide() }
    }
}
