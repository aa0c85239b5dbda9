/*
 * Opens the given bottom sheet when this composable enters composition, and again whenever a
 * different sheet state object is passed.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ShowAudioSheet(selectAudioSheetState: ModalBottomSheetState) {
    LaunchedEffect(selectAudioSheetState) {
        selectAudioSheetState.show()
    }
}
