/*
 * Shows the active-speaker top-bar overflow menu as a dropdown whose open state is the
 * caller-owned showTopBarMoreOption flag. Tapping outside or pressing back clears that flag. The
 * items come from ActiveSpeakerMoreMenuItems, which gets the same flag, navigation controller,
 * scope and end-call sheet so each item can close the menu and then act.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun ActiveSpeakerMoreMenu(
    showTopBarMoreOption: MutableState<Boolean>,
    activeSpeakersViewModel: ActiveSpeakerViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    showEndCallSheet: ModalBottomSheetState
) {
    // The dropdown is shown only while the flag is true, so anything that sets it false closes the
    // menu, including the item click handlers.
    DropdownMenu(
        expanded = showTopBarMoreOption.value,
        onDismissRequest = {
            showTopBarMoreOption.value = false
        },
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
    ) { ActiveSpeakerMoreMenuItems(activeSpeakersViewModel, showTopBarMoreOption, navController, scope, showEndCallSheet) }
}
