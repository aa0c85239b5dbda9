/*
 * Suspending call that asks the given modal bottom sheet to show.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet3(bottomSheetState:ModalBottomSheetState){
    bottomSheetState.show()
}
