/*
 * Supplies the content of the end-call bottom sheet as a composable function object, with two
 * actions. The assign-host action hides the sheet and opens the assign-host-and-leave screen; the
 * end-call action calls the view model's endCall.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.components.EndCallBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EndCallSheetContent(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val showEndCallSheet: ModalBottomSheetState,
) : ComposableFunctionBridge.Of1(), @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(modalBottomSheetLayout: ColumnScope) {
        // Remembering the bound endCall reference, keyed on the view model, keeps the same lambda
        // across recompositions until the view model instance changes.
        remember(activeSpeakersViewModel) { activeSpeakersViewModel::endCall }.let {
            EndCallBottomSheet(
                assignHostAction = {
                    scope.launch {
                        // hide() suspends until the sheet's animation ends, so it runs in the
                        // launched coroutine; navigate is called straight after launch without
                        // waiting for it.
                        showEndCallSheet.hide()
                    }
                    navController.navigate(GroupCallScreens.AssignHostAndLeaveScreen.route)
                },
                endCallAction = it,
            )
        }
    }
}
