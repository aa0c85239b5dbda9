/*
 * Suspends until the given modal bottom sheet has finished hiding, so it must be called from a
 * coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
