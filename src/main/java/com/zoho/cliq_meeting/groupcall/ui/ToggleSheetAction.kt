/*
 * Toggles the modal bottom sheet, hiding it when it is visible and showing it otherwise.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ToggleSheetAction(private val bottomSheetState: ModalBottomSheetState,private val scope: CoroutineScope) : ()-> Unit{
    override fun invoke() {
        // invoke is not suspending, so each branch launches its own coroutine in the scope to call
        // the suspending sheet action.
        if(bottomSheetState.isVisible) scope.launch { HideSheetAction(bottomSheetState).invoke() }
        else scope.launch { ShowSheetAction(bottomSheetState).invoke() }
    }
}
