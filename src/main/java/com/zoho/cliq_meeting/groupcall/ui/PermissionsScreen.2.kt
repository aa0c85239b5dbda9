package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.BottomSheetType
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetIconBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Permissions screen container: top bar, the scrollable list of permission sections
// and the actions that open the matching bottom sheet.
@ExperimentalMaterialApi
@Composable
fun PermissionsScreenContainer(
    topBarIconClickAction: () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    bottomSheetType: MutableState<BottomSheetType>,
    selectedScreenShareAccess: SnapshotStateList<String>,
    selectedGridViewAccess: SnapshotStateList<String>,
    selectedRecordingAccess: String,
    waitingRoomPermissionState: Boolean,
    waitingRoomPermissionOnChecked: (Boolean) -> Unit,
    chatAccessPermission: Boolean,
    chatAccessPermissionOnChecked: (Boolean) -> Unit,
    whiteBoardPermission: Boolean,
    whiteBoardPermissionOnChecked: (Boolean) -> Unit,
    gesturesPermission: Boolean,
    gesturesPermissionOnChecked: (Boolean) -> Unit,
    selectedReaction: String,
    basicZomoji: List<ZomojiData>,
    scope: CoroutineScope,
    gesturesPermissionLoading: Boolean,
    whiteBoardPermissionLoading: Boolean,
    chatAccessPermissionLoading: Boolean,
    waitingRoomBypassPermissionLoading: Boolean
) {
    // Insets are padded on start, end and bottom only, keeping the list clear of the navigation
    // bar; the top edge is left to the top bar.
    val modifier = Modifier
        .fillMaxSize()
        .background(darkBackground)
        .navigationBarsPadding(start = true, end = true, bottom = true)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,

        ) {

        // The scroll state is remembered, so the list keeps its position when a toggle or loading
        // flag changes and the screen recomposes.
        val scrollState = rememberScrollState()

        val topBarText: String = stringResource(id = R.string.meeting_permissions_topbar_text)

        //TopBar
        Material3TopAppBar(
            title = topBarText,
            backgroundColor = bottomSheetIconBackground,
            navigationIcon = Icons.Rounded.ArrowBack,
            onNavigationClick = topBarIconClickAction
        )

        // The top bar sits outside this box, so it stays fixed while only the inner column
        // scrolls. The box takes the height left below the bar.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {
                //Screen Share and Grid view
                ScreenShareAndGridView(
                    selectedScreenShareAccess = selectedScreenShareAccess,
                    selectedGridViewAccess = selectedGridViewAccess,
                    onScreenShareClick = {
                        bottomSheetType.value = BottomSheetType.SCREEN_SHARE
                        scope.launch {
                            bottomSheetState.show()
                        }
                    },
                    onGridViewClick = {
                        bottomSheetType.value = BottomSheetType.GRID_VIEW
                        scope.launch {
                            bottomSheetState.show()
                        }
                    }
                )

                // This is the only fixed gap, and it separates the screen share and grid view
                // section from the recordings row.
                Spacer(modifier = Modifier.height(8.dp))

                //View Call Recordings
                ViewCallRecordings(
                    selectedRecordingAccess = selectedRecordingAccess,
                    onClick = {
                        bottomSheetType.value = BottomSheetType.VIEW_CALL_RECORDINGS
                        scope.launch {
                            bottomSheetState.show()
                        }
                    }
                )

                //Toggle Permissions
                PermissionsWithSwitch(
                    waitingRoomPermissionState = waitingRoomPermissionState,
                    waitingRoomPermissionOnChecked = waitingRoomPermissionOnChecked,
                    chatAccessPermission = chatAccessPermission,
                    chatAccessPermissionOnChecked = chatAccessPermissionOnChecked,
                    whiteBoardPermission = whiteBoardPermission,
                    whiteBoardPermissionOnChecked = whiteBoardPermissionOnChecked,
                    gesturesPermission = gesturesPermission,
                    gesturesPermissionOnChecked = gesturesPermissionOnChecked,
                    waitingRoomBypassPermissionLoading = waitingRoomBypassPermissionLoading,
                    chatAccessPermissionLoading = chatAccessPermissionLoading,
                    whiteBoardPermissionLoading = whiteBoardPermissionLoading,
                    gesturesPermissionLoading = gesturesPermissionLoading
                )

                //Reactions
                Reactions(basicZomoji, selectedReaction) {
                    // The type is set before the sheet is shown, so the sheet opens already
                    // holding this row's type. The other rows follow the same order, and swapping
                    // the two steps would let the sheet start opening with the previous type.
                    bottomSheetType.value = BottomSheetType.REACTIONS
                    scope.launch {
                        // show() is a suspend call that animates the sheet, so it runs in the
                        // given scope rather than directly inside the click handler.
                        bottomSheetState.show()
                    }
                }
            }
        }
    }
}
