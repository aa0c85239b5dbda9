/*
 * Shows the end-call modal bottom sheet, suspending the caller until the sheet's show call has
 * finished.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class ActiveSpeakerEndCallSheetShow(
    private val showEndCallSheet: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showEndCallSheet.show()
    }
}
