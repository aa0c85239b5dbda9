/*
 * Hides the modal bottom sheet as a suspending function type, so callers must run it inside a
 * coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class HideBottomSheetAction(private val bottomSheetState: ModalBottomSheetState) : suspend ()-> Unit{
    override suspend fun invoke() {
        bottomSheetState.hide()
    }
}
