/*
 * Hides the modal bottom sheet through a suspending invoke operator, so it is called like a
 * function inside a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class HideSheetAction(private val bottomSheetState: ModalBottomSheetState){
    suspend operator fun invoke() {
        bottomSheetState.hide()
    }
}
