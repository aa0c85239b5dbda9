/*
 * Suspends the calling coroutine until the passed modal bottom sheet shows.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet2(bottomSheetState:ModalBottomSheetState){
    bottomSheetState.show()
}
