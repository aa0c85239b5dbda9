/*
 * Shows the passed modal bottom sheet; callable only from a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet4(bottomSheetState:ModalBottomSheetState){
    bottomSheetState.show()
}
