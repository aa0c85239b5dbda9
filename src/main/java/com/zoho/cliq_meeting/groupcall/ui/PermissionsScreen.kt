/*
 * Renders the meeting permission settings and lets the user change them. PermissionsScreen
 * connects a PermissionFormViewModel to a ModalBottomSheetLayout whose main content is
 * PermissionsScreenContainer. Rows in the container set the shared bottomSheetType state and then
 * show the sheet, and the sheet content reads that same state to pick which option list to draw.
 * Multi-choice sheets edit the model's SnapshotStateLists in place, while single-choice sheets
 * write one string to the model and hide the sheet at once. Whenever the sheet starts hiding from
 * a visible state, model.updatePermissions is called, so changes go out on dismissal rather than
 * on each tap.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.BottomSheetType
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.domain.entities.ViewCallRecordingsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.components.CustomSwitchButton
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetDefault
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetIconBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.permissionsScreenText
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenForwardArrow
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel
import kotlinx.coroutines.CoroutineScope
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
    // Starts hidden, so only the permission list shows on entry. This one state object is passed
    // to both the sheet layout and the container, so show and hide calls from either side act on
    // the same sheet.
    val bottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    // Held by the view model rather than remembered here. It is the single value that container
    // rows write before showing the sheet and that the sheet content reads to choose its body.
    val bottomSheetType: MutableState<BottomSheetType> = model.permissionsBottomSheetType
    // show and hide are suspending animations, so click and back callbacks must launch them from
    // this scope. The scope is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so model.init runs once when the screen first enters composition and not on
    // each recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = Unit) {
        model.init()
    }
    // Restarts each time the sheet's target value changes. For example, with the sheet expanded
    // the user swipes down: target becomes Hidden while current is still Expanded, so the
    // condition holds and updatePermissions runs. On first composition both values are Hidden, and
    // while opening the target is not Hidden, so neither case calls it.
    LaunchedEffect(key1 = bottomSheetState.targetValue) {
        if (
            bottomSheetState.targetValue == ModalBottomSheetValue.Hidden &&
            bottomSheetState.currentValue != ModalBottomSheetValue.Hidden
        ) {
            model.updatePermissions()
        }
    }
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the system bars are set visible again
    // each time this screen recomposes, not just once.
    SideEffect {
        systemUiController.isSystemBarsVisible = true
    }
    // Always enabled, so this handler takes every back press while the screen is shown. With the
    // sheet visible it calls updatePermissions and animates the sheet closed. Otherwise it pops
    // this screen off the navigation stack.
    BackHandler(true) {
        if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            model.updatePermissions()
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        } else {
            navController.popBackStack()
        }
    }
    // The sheet draws over the permissions container, and its 16dp rounded shape applies to the
    // sheet's corners. The dark surface color and content color below apply to everything inside
    // sheetContent.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The type is written by the tapped container row before show() is launched, so
                // this block already sees the new type as the sheet animates in. Any type not
                // listed falls to the else branch and leaves the column empty.
                when (bottomSheetType.value) {
                    // Each checkbox is checked when its access string is present in
                    // model.screenShareAccess. The change lambdas ignore the Boolean they receive
                    // and toggle membership instead. With the list holding only CoHost.access,
                    // tapping co-host removes it, leaving an empty list and an unchecked box;
                    // tapping again adds it back. Because the list is a SnapshotStateList, each
                    // add or remove recomposes the sheet with the new checked states.
                    BottomSheetType.SCREEN_SHARE -> {
                        ScreenShareAndGridViewBottomSheet(
                            coHostCheckedState = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.CoHost.access
                            ),
                            coHostOnCheckedChange = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access)) {
                                    // Removal runs only when the string is present, and the add
                                    // below only when it is absent. While only these lambdas
                                    // change the list, each access string appears in it at most
                                    // once.
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
                                } else {
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
                                }
                            },
                            orgMembersCheckedState = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.SameOrg.access
                            ),
                            orgMembersOnCheckedChange = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access)) {
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
                                } else {
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
                                }
                            },
                            externalUsersCheckedState = model.screenShareAccess.contains(
                                ScreenShareAndGridViewPermissions.ExternalUser.access
                            ),
                            externalUsersOnCheckedChange = {
                                if (model.screenShareAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access)) {
                                    model.screenShareAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                } else {
                                    model.screenShareAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                }
                            }
                        )
                    }

                    // Grid view reuses the same three-checkbox sheet with identical toggle logic,
                    // but reads and edits model.gridViewAccess. Its selections are therefore kept
                    // apart from the screen share list even though the rows look the same.
                    BottomSheetType.GRID_VIEW -> {
                        ScreenShareAndGridViewBottomSheet(
                            coHostCheckedState = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.CoHost.access
                            ),
                            coHostOnCheckedChange = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
                                }
                            },
                            orgMembersCheckedState = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.SameOrg.access
                            ),
                            orgMembersOnCheckedChange = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
                                }
                            },
                            externalUsersCheckedState = model.gridViewAccess.contains(
                                ScreenShareAndGridViewPermissions.ExternalUser.access
                            ),
                            externalUsersOnCheckedChange = {
                                if (model.gridViewAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access)) {
                                    model.gridViewAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                } else {
                                    model.gridViewAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
                                }
                            }
                        )
                    }

                    // Single choice: picking a row stores its access string in
                    // model.recordingAccess and launches hide(). The hide moves the target value
                    // to Hidden, which trips the effect above, so the choice is sent through
                    // updatePermissions without a separate call here.
                    BottomSheetType.VIEW_CALL_RECORDINGS -> {
                        ViewCallRecordingsBottomSheet(
                            selectedRecordingAccess = model.recordingAccess,
                            onClickAction = {
                                model.recordingAccess = it
                                coroutineScope.launch {
                                    bottomSheetState.hide()
                                }
                            }
                        )
                    }

                    // Same single-choice pattern as recordings. The picked reaction access goes
                    // into model.reactionPermission and the sheet hides, which saves it through
                    // the target-value effect. The model's emoji list is passed in for the basic
                    // row's preview.
                    BottomSheetType.REACTIONS -> {
                        ReactionsBottomSheet(
                            selectedReaction = model.reactionPermission,
                            onClickAction = {
                                model.reactionPermission = it
                                coroutineScope.launch {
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
                topBarIconClickAction = {
                    navController.popBackStack()
                },
                bottomSheetState = bottomSheetState,
                bottomSheetType = bottomSheetType,
                selectedScreenShareAccess = model.screenShareAccess,
                selectedGridViewAccess = model.gridViewAccess,
                selectedRecordingAccess = model.recordingAccess,
                waitingRoomPermissionState = model.waitingRoomBypassPermission,
                waitingRoomPermissionOnChecked = waitingRoomBypassToggle(model),
                chatAccessPermission = model.chatAccessPermission,
                whiteBoardPermission = model.whiteBoardPermission,
                whiteBoardPermissionOnChecked = WhiteBoardPermissionSetter(model),
                gesturesPermission = model.gesturesPermission,
                gesturesPermissionOnChecked = GesturesPermissionSetter(model),
                chatAccessPermissionOnChecked = ChatAccessPermissionSetter(model),
                selectedReaction = model.reactionPermission,
                basicZomoji = model.basicZomoji,
                scope = coroutineScope,
                gesturesPermissionLoading = model.gesturesPermissionLoading,
                whiteBoardPermissionLoading = model.whiteBoardPermissionLoading,
                chatAccessPermissionLoading = model.chatAccessPermissionLoading,
                waitingRoomBypassPermissionLoading = model.waitingRoomBypassPermissionLoading
            )
        }
    )
}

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
    // Fills the screen with the dark background and pads the start, end and bottom edges for the
    // navigation bars. The top edge gets no inset padding here.
    val modifier = Modifier
        .fillMaxSize()
        .background(darkBackground)
        .navigationBarsPadding(start = true, end = true, bottom = true)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,

        ) {

        // Remembered in the container, so the list keeps its scroll offset across recompositions.
        // This covers cases such as a toggle changing or a sheet choice updating a row's subtitle.
        val scrollState = rememberScrollState()

        // Read through stringResource, so the title follows the current locale's resources.
        val topBarText: String = stringResource(id = R.string.meeting_permissions_topbar_text)

        //TopBar
        Material3TopAppBar(
            topBarTitle = topBarText,
            backgroundColor = bottomSheetIconBackground,
            navigationIcon = Icons.Rounded.ArrowBack,
            navigationClickAction = topBarIconClickAction
        )

        // Only the inner column is scrollable, so the top bar above stays in place while the
        // permission sections scroll beneath it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top
            ) {
                //Screen Share and Grid view
                ScreenShareAndGridView(
                    selectedScreenShareAccess = selectedScreenShareAccess,
                    selectedGridViewAccess = selectedGridViewAccess,
                    screenShareClickAction = {
                        bottomSheetType.value = BottomSheetType.SCREEN_SHARE
                        scope.launch {
                            // Screen share and grid view open the same sheet layout. Only the type
                            // written just before show() decides which access list that sheet
                            // edits.
                            bottomSheetState.show()
                        }
                    },
                    gridViewClickAction = {
                        bottomSheetType.value = BottomSheetType.GRID_VIEW
                        scope.launch {
                            bottomSheetState.show()
                        }
                    }
                )

                Spacer(modifier = Modifier.height(8.dp))

                //View Call Recordings
                ViewCallRecordings(
                    selectedRecordingAccess = selectedRecordingAccess,
                    onClickAction = {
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
                    waitingRoomPermissionLoading = waitingRoomBypassPermissionLoading,
                    chatAccessPermissionLoading = chatAccessPermissionLoading,
                    whiteBoardPermissionLoading = whiteBoardPermissionLoading,
                    gesturesPermissionLoading = gesturesPermissionLoading
                )

                //Reactions
                Reactions(basicZomoji, selectedReaction) {
                    // This trailing lambda is the onClickAction of Reactions. Like the other rows,
                    // it sets the type first and then shows the sheet from the container's scope.
                    bottomSheetType.value = BottomSheetType.REACTIONS
                    scope.launch {
                        bottomSheetState.show()
                    }
                }
            }
        }
    }
}

/**
 * Reactions row with a title, a subtitle naming the current choice, an emoji preview when basic is
 * chosen, and a trailing icon button. The row and the icon button call the same onClickAction, so
 * tapping either one opens the reactions sheet in the container.
 */
@ExperimentalMaterialApi
@Composable
fun Reactions(
    basicZomoji: List<ZomojiData>,
    selectedReaction: String,
    onClickAction: () -> Unit,
) {
    // A fixed background color literal, the same one the recordings row uses, so both sections
    // draw on the same color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
    ) {
        // clickable is applied before padding, so the whole padded area is a tap target, including
        // the 15dp top and bottom insets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onClickAction()
                })
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Reactions",
                    color = lightOnPrimary,
                    style = titleMedium,
                )
                Spacer(modifier = Modifier.height(2.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only an exact match with ReactionsPermission.Basic.access shows the basic
                    // label. Every other value shows the all label, including one that matches
                    // neither entry.
                    Text(
                        text = if (selectedReaction == ReactionsPermission.Basic.access) stringResource(R.string.meeting_reactions_basic_text)
                        else stringResource(R.string.meeting_reactions_all_text),
                        color = lightPrimary,
                        style = bodySmall,
                    )

                    // The basic emoji set is previewed only when basic reactions are selected
                    if (selectedReaction == ReactionsPermission.Basic.access) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each emoji drawable is wrapped with rememberDrawablePainter and
                            // drawn at 12dp, 4dp apart. An empty list leaves only the 4dp spacer
                            // after the label.
                            basicZomoji.forEach {
                                Image(
                                    painter = rememberDrawablePainter(drawable = it.zomojiDraw),
                                    contentDescription = "ic_reactions_1",
                                    modifier = Modifier.size(12.dp),
                                )
                            }
                        }
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // Fixed 48dp touch area around the icon. Its onClick is the same action the row
                // uses.
                IconButton(
                    modifier = Modifier.size(48.dp),
                    content = {
                        Icon(
                            modifier = Modifier.padding(4.dp),
                            painter = painterResource(R.drawable.ic_confirmation_outline),
                            contentDescription = "ic_all_confirmation",
                            tint = darkOnPrimary,
                        )
                    },
                    onClick = onClickAction
                )
            }
        }
    }
}

/**
 * Two-option reactions picker. A local flag drives the bold style and the check mark. Tapping a
 * row flips that flag when the passed-in selection differs from the row's value, then reports the
 * row's access string to onClickAction.
 */
@ExperimentalMaterialApi
@Composable
fun ReactionsBottomSheet(
    selectedReaction: String,
    onClickAction: (String) -> Unit,
    zomojiList: List<ZomojiData>
) {
    // remember has no key, so the flag is seeded from selectedReaction only on first composition,
    // and later changes to that parameter do not reset it. For example, opened with All selected,
    // the flag starts false and the All row shows bold with a tick.
    var basicReactionsSelectState by remember {
        mutableStateOf(selectedReaction == ReactionsPermission.Basic.access)
    }

    // Example: selectedReaction is All.access and the flag is false. Tapping Basic flips the flag
    // to true, then passes Basic.access up, where the parent stores it and hides the sheet. If
    // Basic was already selected, the flag is left as it is and the same value is reported again.
    DropdownMenuItem(
        onClick = {
            if (selectedReaction != ReactionsPermission.Basic.access) {
                basicReactionsSelectState = !basicReactionsSelectState
            }
            onClickAction(ReactionsPermission.Basic.access)
        },
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label uses titleMedium only while the flag marks basic as chosen, matching
                // the tick drawn at the end of this row.
                Text(
                    text = stringResource(R.string.meeting_reactions_basic_text),
                    color = lightOnPrimary,
                    style = if (basicReactionsSelectState) titleMedium else bodyLarge
                )
                Spacer(modifier = Modifier.width(12.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each preview emoji is drawn at 16dp here, compared with 12dp in the
                    // collapsed reactions row.
                    zomojiList.forEach {
                        // rememberDrawablePainter is used to convert Drawable to Painter and render in Compose
                        Image(
                            painter = rememberDrawablePainter(it.zomojiDraw),
                            contentDescription = "ic_reactions_1",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))

            }
            if (basicReactionsSelectState) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }

    // Mirror of the basic row. The flag flips only when the passed-in selection is not All.access,
    // and All.access is reported on every tap.
    DropdownMenuItem(
        onClick = {
            if (selectedReaction != ReactionsPermission.All.access) {
                basicReactionsSelectState = !basicReactionsSelectState
            }
            onClickAction(ReactionsPermission.All.access)
        },
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                Text(
                    text = stringResource(R.string.meeting_reactions_all_text),
                    color = lightOnPrimary,
                    style = if (!basicReactionsSelectState) titleMedium else bodyLarge
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            // This tick shows when the flag is false and the basic tick when it is true, so
            // exactly one of the two rows carries a tick at a time.
            if (!basicReactionsSelectState) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }
}

/**
 * Text sizes in sp, so they scale with the user's font size setting.
 */
val normal = 12.sp

val book = 14.sp

val medium = 16.sp


/**
 * Built with composed so remember runs per call site, giving each use its own interaction source
 * that is kept across recompositions. indication = null removes the pressed visual feedback, while
 * taps still call onClick. Because it extends Modifier.Companion, it is called as
 * Modifier.noRippleClickable and starts a new modifier chain instead of appending to an existing
 * one.
 */
fun Modifier.Companion.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}

/**
 * Three checkbox rows in a fixed order: co-host, same-organisation members, external users. Each
 * row's checked state and change callback come straight from the caller, so this composable holds
 * no state and can serve any access list the caller toggles.
 */
@ExperimentalMaterialApi
@Composable
fun ScreenShareAndGridViewBottomSheet(
    coHostCheckedState: Boolean,
    coHostOnCheckedChange: (Boolean) -> Unit,
    orgMembersCheckedState: Boolean,
    orgMembersOnCheckedChange: (Boolean) -> Unit,
    externalUsersCheckedState: Boolean,
    externalUsersOnCheckedChange: (Boolean) -> Unit
) {
    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_cohost_text),
        checkBoxChecked = coHostCheckedState,
        onCheckedChange = coHostOnCheckedChange
    )

    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_same_org_text),
        checkBoxChecked = orgMembersCheckedState,
        onCheckedChange = orgMembersOnCheckedChange
    )

    ScreenShareAndGridViewBottomSheetItem(
        text = stringResource(R.string.meeting_screenshare_gridview_external_user_text),
        checkBoxChecked = externalUsersCheckedState,
        onCheckedChange = externalUsersOnCheckedChange
    )
}

@ExperimentalMaterialApi
@Composable
fun ScreenShareAndGridViewBottomSheetItem(
    text: String,
    checkBoxChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Tapping anywhere on the row sends the negation of the current checked value. That is the
    // same value the checkbox reports when tapped, so both paths give onCheckedChange one
    // consistent value.
    DropdownMenuItem(
        onClick = {
            onCheckedChange(!checkBoxChecked)
        },
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = text,
                        color = lightOnPrimary,
                        style = bodyLarge
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                // Pinned to the end of the full-width box while the label sits at the start. The
                // checkbox also forwards its own taps to the same callback.
                Checkbox(
                    checked = checkBoxChecked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = lightPrimary,
                        uncheckedColor = dropDownIconTint,
                        checkmarkColor = lightOnPrimary,
                    )
                )
            }
        }
    )
}

/**
 * Recordings row showing the title and a subtitle for the chosen access level. Both the row and
 * the trailing arrow button call onClickAction, which the container uses to open the recordings
 * sheet.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordings(
    selectedRecordingAccess: String, onClickAction: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
        verticalArrangement = Arrangement.Top
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickAction.invoke() }
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Top) {

                Text(
                    text = stringResource(id = R.string.meeting_view_meeting_recording_text),
                    color = lightOnPrimary,
                    style = titleMedium,
                )

                Spacer(modifier = Modifier.height(2.dp))

                // Compared against the four ViewCallRecordingsPermission access strings in order,
                // and the first equal one picks its label. A value that matches none of them gives
                // an empty subtitle line under the title.
                val accessText =

                    if (selectedRecordingAccess == ViewCallRecordingsPermission.Host.access) stringResource(
                        id = R.string.meeting_view_call_recordings_host_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.CoHost.access) stringResource(
                        id = R.string.meeting_view_call_recordings_cohost_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.Attendees.access) stringResource(
                        id = R.string.meeting_view_call_recordings_participants_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.Invitees.access) stringResource(
                        id = R.string.meeting_view_call_recordings_invitees_text
                    )
                    else ""

                Text(
                    text = accessText,
                    color = lightPrimary,
                    style = bodySmall
                )
            }

            Row(horizontalArrangement = Arrangement.Start) {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(
                    onClick = onClickAction,
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.cliq_meeting_ic_forward),
                        contentDescription = "",
                        tint = startMeetingScreenForwardArrow,
                        modifier = Modifier.rotate(180f).size(24.dp),
                    )

                }
            }
        }

        // The divider is inset 16dp on each side and closes this section before the switch rows
        // that the container places next.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider

        )
    }

}

/**
 * Single-choice list of four access levels: host, co-host, attendees and invitees. An item counts
 * as selected by exact string equality with selectedRecordingAccess, so at most one shows a tick,
 * and none does if the value matches no entry. A tap always reports that item's fixed access
 * string, even when it is already selected.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordingsBottomSheet(
    selectedRecordingAccess: String,
    onClickAction: (recordingAccess: String) -> Unit
){
    val hostText = stringResource(R.string.meeting_view_call_recordings_host_text)
    // Recomputed on every recomposition from the passed-in value, so the tick follows the model as
    // soon as the parent passes a new string.
    val hostSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Host.access)
    ViewCallRecordingsBottomSheetItems(
        text = hostText,
        itemSelected =hostSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.Host.access)
    }

    val cohostText = stringResource(R.string.meeting_view_call_recordings_cohost_text)
    val cohostSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.CoHost.access)
    ViewCallRecordingsBottomSheetItems(
        text = cohostText,
        itemSelected = cohostSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.CoHost.access)
    }

    val participantsText = stringResource(R.string.meeting_view_call_recordings_participants_text)
    val partiSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Attendees.access)
    ViewCallRecordingsBottomSheetItems(
        text = participantsText,
        itemSelected = partiSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.Attendees.access)
    }

    val inviteesText = stringResource(R.string.meeting_view_call_recordings_invitees_text)
    val inviteesSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Invitees.access)
    ViewCallRecordingsBottomSheetItems(
        text = inviteesText,
        itemSelected = inviteesSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.Invitees.access)
    }
}


/**
 * A selected item gets the titleMedium style and a 24dp tick pinned to the end, while unselected
 * items use bodyLarge with no icon. DropdownMenuItem makes the whole padded item the tap target.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordingsBottomSheetItems(
    text: String,
    itemSelected: Boolean,
    itemClickAction: () -> Unit
){
    DropdownMenuItem(
        onClick = itemClickAction,
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
    ){
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterStart),
                color = lightOnPrimary,
                style = if (itemSelected) titleMedium else bodyLarge
            )
            if (itemSelected) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }
}

// Clickable row with a label and description; shows a loading indicator or a switch.
@ExperimentalMaterialApi
@Composable
fun WaitingRoomPermission(
    waitingRoomPermission: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    waitingRoomPermissionLoading:Boolean
) {
    // A row tap passes the negation of the current value, the same value the switch reports. Both
    // paths therefore hand onCheckedChange the new desired state, and the caller decides how to
    // store it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange(!waitingRoomPermission) })
            .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the only weighted child, so the text column takes all the width left after the
        // trailing switch area. The label and description wrap inside it instead of pushing the
        // switch off screen.
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = stringResource(R.string.meeting_waiting_room_text),
                color = lightOnPrimary,
                style = titleMedium
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = stringResource(R.string.meeting_waiting_room_description_text),
                color = permissionsScreenText,
                style = bodySmall
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            // While the loading flag is true, a 24dp white progress indicator takes the switch's
            // place. When the flag turns false, the switch shows again with the current value.
            if(waitingRoomPermissionLoading){
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }else{
                CustomSwitchButton(waitingRoomPermission, onCheckedChange)
            }

        }
    }
}

// Clickable row with a label and description; shows a loading indicator or a switch.
@ExperimentalMaterialApi
@Composable
fun WhiteboardPermission(
    whiteBoardPermission: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    whiteBoardPermissionLoading:Boolean
) {
    // Same layout and toggle rule as the waiting-room row, bound to the whiteboard value, its own
    // label and description strings, and its own loading flag.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange(!whiteBoardPermission) })
            .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = stringResource(R.string.meeting_whiteboard_text),
                color = lightOnPrimary,
                style = titleMedium
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = stringResource(R.string.meeting_whiteboard_description_text),
                color = permissionsScreenText,
                style = bodySmall
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            // The whiteboard loading flag alone decides whether the indicator or the switch is
            // drawn. The other rows' loading flags have no effect here.
            if(whiteBoardPermissionLoading){
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }else{
                CustomSwitchButton(whiteBoardPermission, onCheckedChange)
            }

        }
    }
}
