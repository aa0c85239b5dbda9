/*
 * Builds the overflow menu entries in a fixed order: the speakers list and end-call entries for
 * everyone, then entries gated on the viewer's role. Entries that navigate first set
 * showTopBarMoreOption to false so the dropdown closes, then push a route from
 * Routes.ActiveSpeakerScreen onto navController. The gates read the view model's state values
 * during composition, so a change in role, recording state or request count recomposes the menu.
 * HOST and CO_HOST get a divider, the recording entry (only when the recording feature is
 * enabled), settings and the access list. Only HOST gets the requests entry, and only while
 * requests are pending.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurface
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.ActiveSpeakerMoreMenuItems(
    activeSpeakersViewModel: ActiveSpeakerViewModel,
    showTopBarMoreOption: MutableState<Boolean>,
    navController: NavHostController,
    scope: CoroutineScope,
    showEndCallSheet: ModalBottomSheetState,
) {


    // Opens the speakers bottom sheet as a navigation destination rather than a
    // ModalBottomSheetState. Its label is built from the view model.
    DropdownMenuItem(
        modifier = Modifier.background(Color.Transparent),
        onClick = {
            showTopBarMoreOption.value = false
            navController.navigate(Routes.ActiveSpeakerScreen.SPEAKERS_BOTTOM_SHEET)
        },
        contentPadding = PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
    ) { ActiveSpeakerMenuLabel(activeSpeakersViewModel) }
    // show() and hide() are suspend calls, so they run in the given scope. Tapping while the sheet
    // is visible hides it instead.
    DropdownMenuItem(
        onClick = {
            showTopBarMoreOption.value = false
            scope.launch {
                if (showEndCallSheet.isVisible) showEndCallSheet.hide() else showEndCallSheet.show()
            }

        },
        contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
    ) { EndCallMenuLabel(activeSpeakersViewModel) }

    // Every entry after this point needs HOST or CO_HOST, so the divider uses the same role check.
    // Any other role sees only the two entries above.
    if (activeSpeakersViewModel.currentUserRole.value == Role.HOST || activeSpeakersViewModel.currentUserRole.value == Role.CO_HOST) {
        Spacer(modifier = Modifier.height(4.dp))
        Divider(color = darkSurface)
        Spacer(modifier = Modifier.height(4.dp))
    }


    // Both branches call the same view model method. remember, keyed on the view model, keeps one
    // function reference across recompositions. These two entries do not touch
    // showTopBarMoreOption.
    if ((activeSpeakersViewModel.currentUserRole.value == Role.HOST || activeSpeakersViewModel.currentUserRole.value == Role.CO_HOST) && activeSpeakersViewModel.isRecordingFeatureEnabled.value) {
        // isRecording only picks the label and padding: stop with 6dp vertical padding, start with
        // 14dp.
        if(activeSpeakersViewModel.isRecording.value){
            DropdownMenuItem(
                onClick = remember(activeSpeakersViewModel) { activeSpeakersViewModel::showStartOrStopRecordingAlertBox },

                contentPadding = PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
            ) { StopRecordingMenuLabel(activeSpeakersViewModel) }
        } else {
            DropdownMenuItem(
                onClick = remember(activeSpeakersViewModel) { activeSpeakersViewModel::showStartOrStopRecordingAlertBox },
                contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
            ) { StartRecordingMenuLabel() }
        }

    }

    // This gate is narrower than the others: CO_HOST never sees it, and a count of 0 or less hides
    // it for HOST too.
    if (activeSpeakersViewModel.requestCount.value > 0 && activeSpeakersViewModel.currentUserRole.value == Role.HOST) {
        DropdownMenuItem(
            onClick = {
                showTopBarMoreOption.value = false
                navController.navigate(Routes.ActiveSpeakerScreen.REQUEST_LISTING)
            },

            contentPadding = PaddingValues(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)

        ) { ActiveSpeakerRequestItemContent(activeSpeakersViewModel) }
    }

    // Settings and the access list share one condition but are separate blocks. Settings always
    // comes before the access list.
    if (activeSpeakersViewModel.currentUserRole.value == Role.HOST || activeSpeakersViewModel.currentUserRole.value == Role.CO_HOST) {
        DropdownMenuItem(
            onClick = {
                showTopBarMoreOption.value = false
                navController.navigate(Routes.ActiveSpeakerScreen.SETTINGS)
            },
            contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
        ) { MeetingSettingsContent() }
    }
    // Opens the access list screen, with the same close-then-navigate order as the other
    // navigating entries.
    if (activeSpeakersViewModel.currentUserRole.value == Role.HOST || activeSpeakersViewModel.currentUserRole.value == Role.CO_HOST) {
        DropdownMenuItem(
            onClick = {
                showTopBarMoreOption.value = false
                navController.navigate(Routes.ActiveSpeakerScreen.ACCESS_LIST)
            },
            contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
        ) { MeetingAccessListContent() }
    }


}
