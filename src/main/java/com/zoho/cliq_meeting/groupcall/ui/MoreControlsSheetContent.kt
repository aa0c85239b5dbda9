/*
 * Supplies the body of the more-controls bottom sheet. It passes recording state, user role,
 * request count and feature flags from the view model, along with the navigation controller, to
 * MoreControlsBottomSheet. Actions are built from the view model: a start/stop recording alert,
 * the view model's layout switch, and a suspend dismiss that turns on the scrim and then hides the
 * sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.components.MoreControlsBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MoreControlsSheetContent(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val navController: NavHostController,
    private val moreControlsSheetState: ModalBottomSheetState
) : ComposableFunctionBridge.Of1(), @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // remember keeps the recording alert and the dismiss lambda across recompositions and
        // rebuilds them only when their keys change.
        MoreControlsBottomSheet(
            isRecording = activeSpeakersViewModel.isRecording,
            recordingTimer = activeSpeakersViewModel.recordingTimer,
            startStopRecordingAction = remember(activeSpeakersViewModel) { ActiveSpeakerStartStopRecordingAlert(activeSpeakersViewModel) },
            currentUserRole = activeSpeakersViewModel.currentUserRole,
            requestCount = activeSpeakersViewModel.requestCount,
            navController,
            isRecordingFeatureEnabled = activeSpeakersViewModel.isRecordingFeatureEnabled,
            isSwitchGridViewFeatureEnabled = activeSpeakersViewModel.isSwitchGridViewFeatureEnabled,
            switchLayoutAction = activeSpeakersViewModel::switchLayout,
            dismiss = remember<suspend CoroutineScope.() -> Unit>(activeSpeakersViewModel, moreControlsSheetState) {
                {
                    // showScrim is set before hide() suspends, so the scrim is already on while
                    // the sheet animates away.
                    activeSpeakersViewModel.showScrim.value = true
                    moreControlsSheetState.hide()
                }
            }
        )
    }
}
