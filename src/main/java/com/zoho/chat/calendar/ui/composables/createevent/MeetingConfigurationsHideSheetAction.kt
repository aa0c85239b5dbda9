/*
 * Wraps hiding a modal bottom sheet as a no-argument function, where each call launches a
 * coroutine in the given scope that runs hide().
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MeetingConfigurationsHideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
