/*
 * Handles a meeting-recording view option picked in a modal bottom sheet by storing it in the view
 * model's viewMeetingRecordingsState and then closing the sheet.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.material.ModalBottomSheetState

import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ViewRecordingSelectedHandler(
    private val viewModel: MeetingConfigurationsViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (ViewMeetingRecording) -> Unit {
    override fun invoke(viewRecording: ViewMeetingRecording) {
        viewModel.viewMeetingRecordingsState.value = viewRecording
        // The state is assigned before the coroutine starts, so the choice is kept even if the
        // scope is cancelled while the sheet is still hiding.
        scope.launch { sheetState.hide() }
    }
}
