/*
 * Returns a handler that stores the chosen reaction permission string on the view model and then
 * starts hiding the bottom sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun reactionPermissionChanged(
    viewModel: PermissionFormViewModel,
    scope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
): (String) -> Unit {
    // The hide runs in a launched coroutine, so the handler returns before the sheet finishes
    // closing.
    val func: (String) -> Unit = {
        viewModel.reactionPermission = it
        scope.launch { bottomSheetState.hide() }

    }
    return func
}
