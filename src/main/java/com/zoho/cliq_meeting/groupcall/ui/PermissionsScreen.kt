package com.zoho.cliq_meeting.groupcall.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.cliq_meeting.groupcall.domain.entities.BottomSheetType
import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetDefault
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Screen with the meeting permission settings; the options of a setting are picked in a modal
// bottom sheet, and closing the sheet saves the permissions.
@ExperimentalMaterialApi
@Composable
@ExperimentalPermissionsApi
fun PermissionsScreen(
    navController: NavController,
    model: PermissionFormViewModel = viewModel()
) {
    // Starts hidden, so opening the screen neither shows a sheet nor triggers a save.
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    // The type lives in the view model. PermissionsScreenContainer writes it before showing the
    // sheet, which selects the content built below.
    val bottomSheetType: MutableState<BottomSheetType> = model.permissionsBottomSheetType
    val coroutineScope = rememberCoroutineScope()
    // Unit key: init runs once each time this screen enters composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        model.init()
    }
    // Keyed on targetValue, so this runs once per change of target. It saves only when the sheet
    // is heading to Hidden while still visible. That covers a swipe, a scrim tap or a call to
    // hide(). On first composition both values are Hidden, so nothing is saved.
    LaunchedEffect(key1 = bottomSheetState.targetValue) {
        if (
            bottomSheetState.targetValue == ModalBottomSheetValue.Hidden &&
            bottomSheetState.currentValue != ModalBottomSheetValue.Hidden
        ) {
            model.updatePermissions()
        }
    }
    val systemUiController = rememberSystemUiController()
    // Runs after every successful recomposition, so the system bars are shown again even if
    // something else hid them.
    SideEffect {
        systemUiController.isSystemBarsVisible = true
    }
    // Always enabled. With the sheet open, Back saves and closes the sheet instead of leaving the
    // screen. With the sheet hidden, Back pops this screen.
    BackHandler(true) {
        if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            // Saved here because Back closes the sheet from this handler rather than through a
            // gesture.
            model.updatePermissions()
            coroutineScope.launch(Dispatchers.IO) {
                bottomSheetState.hide()
            }
        } else {
            navController.popBackStack()
        }
    }
    // The sheet content is drawn over PermissionsScreenContainer. Both read the same model fields,
    // so changes made in the sheet show in the list behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Other sheet types render an empty column.
                when (bottomSheetType.value) {
                    BottomSheetType.SCREEN_SHARE -> {
                        // Multi-select. Each option toggles its access value in or out of
                        // screenShareAccess, and the sheet stays open. The set is saved when the
                        // sheet closes. For example, tapping SameOrg twice leaves the set as it
                        // was.
                        ScreenShareAndGridViewBottomSheet(
                            isCoHostSelected = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.CoHost.access
                            ),
                            onCoHostClick = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access)) {
                                    // Selected, so the tap deselects it.
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
                                } else {
                                    // Not selected, so the tap adds it.
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
                                }
                            },
                            isSameOrgSelected = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.SameOrg.access
                            ),
                            onSameOrgClick = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access)) {
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
                                } else {
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
                                }
                            },
                            isExternalUserSelected = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.ExternalUser.access
                            ),
                            onExternalUserClick = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access)) {
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                } else {
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                }
                            }
                        )
                    }

                    // Same toggling as the screen-share sheet, applied to gridViewAccess, so the
                    // two settings stay independent.
                    BottomSheetType.GRID_VIEW -> {
                        ScreenShareAndGridViewBottomSheet(
                            isCoHostSelected = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.CoHost.access
                            ),
                            onCoHostClick = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
                                }
                            },
                            isSameOrgSelected = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.SameOrg.access
                            ),
                            onSameOrgClick = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
                                }
                            },
                            isExternalUserSelected = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.ExternalUser.access
                            ),
                            onExternalUserClick = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                }
                            }
                        )
                    }

                    // Single choice. Picking an option stores it and hides the sheet, and hiding
                    // triggers the save in the targetValue effect above.
                    BottomSheetType.VIEW_CALL_RECORDINGS -> {
                        ViewCallRecordingsBottomSheet(
                            selectedRecordingAccess = model.recordingAccess,
                            onClickAction = {
                                model.recordingAccess = it
                                coroutineScope.launch {
                                    // hide() is a suspend call that animates, so it needs a
                                    // coroutine. The click lambda cannot suspend.
                                    bottomSheetState.hide()
                                }
                            }
                        )
                    }

                    // Single choice, like recordings: the pick is stored, then the sheet closes
                    // and the close saves it.
                    BottomSheetType.REACTIONS -> {
                        ReactionsBottomSheet(
                            selectedReaction = model.reactionPermission,
                            onClickAction = {
                                model.reactionPermission = it
                                coroutineScope.launch {
                                    // The sheet closes only after reactionPermission is set, so
                                    // the save made on close sees the new value.
                                    bottomSheetState.hide()
                                }
                            },
                            zomojiList = model.basicZomoji
                        )
                    }

                    else -> Unit
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(16.dp),
        sheetBackgroundColor = darkSurfacePlus3,
        sheetContentColor = bottomSheetDefault,
        content = {
            PermissionsScreenContainer(
                onBackClick = {
                    navController.popBackStack()
                },
                bottomSheetState = bottomSheetState,
                bottomSheetType = bottomSheetType,
                screenShareAccess = model.screenShareAccess,
                gridViewAccess = model.gridViewAccess,
                recordingAccess = model.recordingAccess,
                waitingRoomBypassPermission = model.waitingRoomBypassPermission,
                onWaitingRoomBypassChange = {
                    model.onWaitingRoomChange(it)
                },
                chatAccessPermission = model.chatAccessPermission,
                whiteBoardPermission = model.whiteBoardPermission,
                onWhiteBoardChange = {
                    model.onWhiteBoardChange(it)
                },
                gesturesPermission = model.gesturesPermission,
                onGesturesChange = {
                    model.onGesturesPermissionChange(it)
                },
                onChatAccessChange = {
                    model.onChatAccessChange(it)
                },
                reactionPermission = model.reactionPermission,
                basicZomoji = model.basicZomoji,
                coroutineScope = coroutineScope,
                gesturesPermissionLoading = model.gesturesPermissionLoading,
                whiteBoardPermissionLoading = model.whiteBoardPermissionLoading,
                chatAccessPermissionLoading = model.chatAccessPermissionLoading,
                waitingRoomBypassPermissionLoading = model.waitingRoomBypassPermissionLoading
            )
        }
    )
}
