/*
 * A suspending action that shows the end-call bottom sheet and suspends until
 * ModalBottomSheetState.show() completes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class ShowEndCallSheetAction(
    private val showEndCallSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        showEndCallSheet.show()
    }
}
