/*
 * Returns a handler that saves the selected recording access string to the view model and closes
 * the bottom sheet in the given scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun recordingAccessChanged(
    viewModel: PermissionFormViewModel,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
): (String) -> Unit {
    // The value is stored before the hide is launched, so it is already set while the sheet
    // animates away.
    val func: (String) -> Unit = {
        viewModel.recordingAccess = it
        scope.launch { bottomSheetState.hide() }
    }
    return func
}
