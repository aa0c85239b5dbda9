/*
 * Must run in a coroutine; suspends while the given sheet is shown.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet1(bottomSheetState:ModalBottomSheetState){
    bottomSheetState.show()
}
