/*
 * Handles a chat type picked in a modal bottom sheet by storing it in the view model's chatType
 * holder and then closing the sheet.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.material.ModalBottomSheetState

import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChatTypeSelectedHandler(
    private val viewModel: MeetingConfigurationsViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (ChatType) -> Unit {
    override fun invoke(chatType: ChatType) {
        viewModel.chatType.value = chatType
        // hide() suspends while the sheet animates, so it runs in a launched coroutine; invoke
        // returns before the sheet has actually closed.
        scope.launch { sheetState.hide() }
    }
}
