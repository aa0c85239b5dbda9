/*
 * A suspending action that shows the more-controls bottom sheet. invoke suspends until
 * ModalBottomSheetState.show() completes.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class ShowMoreControlsSheetAction(
    private val moreControlsSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        moreControlsSheetState.show()
    }
}
