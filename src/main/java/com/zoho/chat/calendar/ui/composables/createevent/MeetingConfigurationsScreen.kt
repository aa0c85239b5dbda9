/*
 * Builds a meeting configuration screen: a scrollable list of setting rows, each of which opens
 * one shared modal bottom sheet. A remembered int key picks what the sheet shows. Current values
 * come from the view model, mostly through flows collected during composition. Changes go back
 * through setter and handler objects built around the view model. Each row sets the key before it
 * launches show(), so the sheet already holds the right content when it animates in. The other
 * composables here draw the rows and the sheet bodies without keeping any state of their own, and
 * a preview renders one row.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getWhite2SurfaceColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.ChatType
import com.zoho.cliq.chatclient.calendar.domain.entities.ViewMeetingRecording

import kotlinx.coroutines.launch

/**
 * The four constants are the only keys that bottomSheetType takes and that the sheet's when
 * matches on. They must stay distinct. A key outside them makes the sheet compose nothing.
 */
private const val SCREEN_SHARE = 1

private const val ACCESS_GRID_VIEW = 2

private const val VIEW_RECORDING = 3

private const val START_CHAT_FOR_MEETING = 4

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MeetingConfigurationsScreen(
    viewModel: MeetingConfigurationsViewModel = viewModel(),
    screenShareModuleEnabled: Boolean,
    isWhiteBoardModuleEnabled: Boolean,
    recordingModuleEnabled: Boolean,
    onPermissionSelected: () -> Unit,
    onNavigationIconClicked: () -> Unit
) {
    // Used with getString to build the comma-joined row descriptions inside the list items.
    val context = LocalContext.current
    
    // show() and hide() are suspend functions, so they run in coroutines launched in this scope.
    // The scope is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Held with remember, not rememberSaveable, so it survives recomposition but not recreation.
    // It starts at SCREEN_SHARE, so the hidden sheet first composes the screen share content.
    val bottomSheetType = remember { mutableStateOf(SCREEN_SHARE) }

    // Starts hidden. Only the row clicks, the back handler and the two handlers passed to the
    // sheets change it.
    val bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Shared by the LazyColumn and by isAtTop, so scrolling the list drives the top bar elevation.
    val lazyListState = rememberLazyListState()
    // True only while the first item is visible with no scroll offset. The top bar elevation is keyed
    // on it.
    val isAtTop by derivedStateOf { lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0 }

    // The sheet wraps the whole Scaffold, so when shown it covers the top bar as well as the list.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetBackgroundColor = getWhite2SurfaceColor(MaterialTheme.colors),
        sheetContent = {
            when (bottomSheetType.value) {
                // Reads the same three screen share flows as the matching row. The setters receive
                // the already negated flag from ParticipantsActionBottomSheet. For example,
                // tapping co-hosts while it is true passes false.
                SCREEN_SHARE -> {
                    ParticipantsActionBottomSheet(
                        title = stringResource(id = R.string.start_screen_share),
                        coHost = viewModel.startScreenShareByCoHost.collectAsState().value,
                        orgMembers = viewModel.startScreenShareByOrgMembers.collectAsState().value,
                        externalUsers = viewModel.startScreenShareByExternalUsers.collectAsState().value,
                        onCoHostSelectionChanged = ScreenShareCoHostSetter(viewModel),
                        onOrgMemberSelectionChanged = ScreenShareOrgMembersSetter(viewModel),
                        onExternalUserSelectionChanged = ScreenShareExternalUsersSetter(viewModel),
                        modifier = Modifier
                            .requiredHeightIn(min = 100.dp)
                            .padding(vertical = 4.dp)
                    )
                }

                // Same shape as the screen share sheet, but bound to the grid view flows and
                // setters. The two sheets differ only in their title and data.
                ACCESS_GRID_VIEW -> {
                    ParticipantsActionBottomSheet(
                        title = stringResource(id = R.string.access_grid_view),
                        coHost = viewModel.accessGridViewByCoHost.collectAsState().value,
                        orgMembers = viewModel.accessGridViewByOrgMembers.collectAsState().value,
                        externalUsers = viewModel.accessGridViewByExternalUsers.collectAsState().value,
                        onCoHostSelectionChanged = GridViewCoHostSetter(viewModel),
                        onOrgMemberSelectionChanged = GridViewOrgMembersSetter(viewModel),
                        onExternalUserSelectionChanged = GridViewExternalUsersSetter(viewModel),
                        modifier = Modifier
                            .requiredHeightIn(min = 100.dp)
                            .padding(vertical = 4.dp)
                    )
                }

                VIEW_RECORDING -> {
                    ViewMeetingRecordingBottomSheet(
                        selectedOption = viewModel.viewMeetingRecordingsState.collectAsState().value,
                        // The handler stores the option, then hides the sheet in the composition's
                        // coroutine scope, since hide() suspends until the animation ends.
                        onSelectionChanged = ViewRecordingSelectedHandler(viewModel, coroutineScope, bottomSheetState),
                        modifier = Modifier
                            .requiredHeightIn(min = 100.dp)
                            .padding(vertical = 4.dp)
                    )
                }

                // chatType is read through .value here rather than through collectAsState, like
                // the recording flow. Its handler gets the scope and sheet state, like the
                // recording handler.
                START_CHAT_FOR_MEETING -> {
                    StartMeetingForChannelBottomSheet(
                        selectedType = viewModel.chatType.value,
                        onSelectionChanged = ChatTypeSelectedHandler(viewModel, coroutineScope, bottomSheetState)
                    )
                }
            }
        }) {
        // The check action calls onPermissionSelected and the arrow calls onNavigationIconClicked.
        // Neither touches the bottom sheet or reads the view model here.
        Scaffold(
            backgroundColor = getWhite2SurfaceColor(MaterialTheme.colors),
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = stringResource(id = R.string.meeting_configuration_meeting_configurations))
                    },
                    navigationIcon = {
                        IconButton(onClick = { onNavigationIconClicked() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { onPermissionSelected() }) {
                            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                        }
                    },
                    // Flat while the list is scrolled to the top
                    elevation = if (isAtTop) 0.dp else 4.dp
                )
            }
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues),
                state = lazyListState
            ) {
                // The screen share row is added only when its module flag is set. The grid view
                // and chat rows are always added.
                if (screenShareModuleEnabled) {
                    item {
                        // Collecting inside the item lambda ties recomposition on these flows to
                        // this row's scope.
                        val coHost = viewModel.startScreenShareByCoHost.collectAsState().value
                        val orgMembers = viewModel.startScreenShareByOrgMembers.collectAsState().value
                        val externalUsers = viewModel.startScreenShareByExternalUsers.collectAsState().value
                        // The description lists only the groups whose flag is true, joined by ",
                        // ". For example, co-host true, org members false and external users true
                        // gives the co_hosts and external_users strings separated by a comma. All
                        // false gives an empty string.
                        TitleDescriptionWithEndNavigationIcon(
                            icon = Icons.Filled.KeyboardArrowRight,
                            title = stringResource(id = R.string.start_screen_share),
                            description = listOfNotNull(
                                context.getString(R.string.co_hosts).takeIf { coHost },
                                context.getString(R.string.org_members).takeIf { orgMembers },
                                context.getString(R.string.external_users).takeIf { externalUsers }
                            ).joinToString(", "),
                            onClick = {
                                bottomSheetType.value = SCREEN_SHARE
                                coroutineScope.launch {
                                    // The key is written before show() is launched, so the sheet
                                    // recomposes with this row's content before it opens.
                                    bottomSheetState.show()
                                }
                            }
                        )
                    }
                }
                // Built the same way as the screen share row, but reads the grid view flows and
                // opens the ACCESS_GRID_VIEW sheet.
                item {
                    val coHost = viewModel.accessGridViewByCoHost.collectAsState().value
                    val orgMembers = viewModel.accessGridViewByOrgMembers.collectAsState().value
                    val externalUsers = viewModel.accessGridViewByExternalUsers.collectAsState().value
                    TitleDescriptionWithEndNavigationIcon(
                        icon = Icons.Filled.KeyboardArrowRight,
                        title = stringResource(id = R.string.access_grid_view),
                        description = listOfNotNull(
                            context.getString(R.string.co_hosts).takeIf { coHost },
                            context.getString(R.string.org_members).takeIf { orgMembers },
                            context.getString(R.string.external_users).takeIf { externalUsers }
                        ).joinToString(", "),
                        onClick = {
                            bottomSheetType.value = ACCESS_GRID_VIEW
                            coroutineScope.launch {
                                bottomSheetState.show()
                            }
                        }
                    )
                }
                // Shown only when recording is enabled. The description is the text of the option
                // currently in viewMeetingRecordingsState.
                if (recordingModuleEnabled) {
                    item {
                        TitleDescriptionWithEndNavigationIcon(
                            icon = Icons.Filled.KeyboardArrowRight,
                            title = stringResource(id = R.string.meeting_configuration_view_recording),
                            description = viewModel.viewMeetingRecordingsState.collectAsState().value.text.asString(),
                            onClick = {
                                bottomSheetType.value = VIEW_RECORDING
                                coroutineScope.launch {
                                    bottomSheetState.show()
                                }
                            }
                        )
                    }
                }
                // Only CreateNewThread gets its own label. Any other chatType value is shown as
                // continue in the channel.
                item {
                    TitleDescriptionWithEndNavigationIcon(
                        icon = Icons.Filled.KeyboardArrowRight,
                        title = stringResource(id = R.string.meeting_configuration_start_chat_for_meeting),
                        description = if (viewModel.chatType.value == ChatType.CreateNewThread) {
                            stringResource(id = R.string.create_a_new_thread)
                        } else {
                            stringResource(id = R.string.continue_in_the_channel)
                        },
                        onClick = {
                            bottomSheetType.value = START_CHAT_FOR_MEETING
                            coroutineScope.launch {
                                bottomSheetState.show()
                            }
                        }
                    )
                }
            }
        }
        // Enabled only while the sheet is visible, so it handles back by hiding the sheet. When
        // the sheet is hidden, back goes to whatever handler sits outside this screen.
        BackHandler(enabled = bottomSheetState.isVisible) {
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    }

}

/**
 * A clickable row with a title over a description and a trailing icon. clickable comes before
 * padding in the chain, so the whole padded area responds to taps.
 */
@Composable
fun TitleDescriptionWithEndNavigationIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(start = 16.dp, end = 12.dp, top = 11.dp, bottom = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column whatever width is left after the spacer and icon, so
        // long text wraps instead of pushing the icon off screen.
        Column(modifier = Modifier.weight(weight = 1f)) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = getPrimary1TextColor(MaterialTheme.colors),
            )
            Spacer(modifier = Modifier.height(height = 2.dp))
            Text(
                text = description,
                fontSize = 14.sp,
                color = MaterialTheme.cliqColors.text.tertiary,
                fontWeight = FontWeight.Normal,
            )
        }
        Spacer(modifier = Modifier.width(width = 12.dp))
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.cliqColors.text.quaternary,
        )
    }
}

/**
 * Shows one radio row per ViewMeetingRecording value, in declaration order. A row is selected when
 * it equals selectedOption. A tap only reports that value, so the selection changes only after the
 * caller passes a new selectedOption back in.
 */
@Composable
fun ViewMeetingRecordingBottomSheet(
    modifier: Modifier = Modifier,
    selectedOption: ViewMeetingRecording,
    onSelectionChanged: (ViewMeetingRecording) -> Unit,
) {
    // Remembered so the values() array is built once, not on every recomposition.
    val options = remember { ViewMeetingRecording.values().toList() }

    Column(modifier = modifier) {
        options.forEach { recording ->
            TextWithRadioButton(
                text = recording.text.asString(),
                selected = selectedOption == recording,
                onSelectionChanged = {
                    onSelectionChanged(recording)
                }
            )
        }
    }
}

/**
 * Two fixed radio rows, for CreateNewThread and ContinueInChannel. A selectedType that equals
 * neither leaves both unselected. A tap reports its type and keeps no state.
 */
@Composable
fun StartMeetingForChannelBottomSheet(
    modifier: Modifier = Modifier,
    selectedType: ChatType,
    onSelectionChanged: (ChatType) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.meeting_configuration_start_chat_for_meeting),
            fontSize = 15.sp,
            color = getSecondaryTextColor(MaterialTheme),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp)
        )
        TextWithRadioButton(
            text = stringResource(R.string.create_a_new_thread),
            onSelectionChanged = {
                onSelectionChanged(ChatType.CreateNewThread)
            },
            selected = selectedType == ChatType.CreateNewThread
        )
        TextWithRadioButton(
            text = stringResource(R.string.continue_in_the_channel),
            onSelectionChanged = {
                onSelectionChanged(ChatType.ContinueInChannel)
            },
            selected = selectedType == ChatType.ContinueInChannel
        )
    }
}

/**
 * Stateless: each checkbox shows the flag it is given and passes its negation to the matching
 * callback on tap. The checkbox changes only after the caller feeds the new flag back in.
 */
@Composable
fun ParticipantsActionBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    coHost: Boolean,
    orgMembers: Boolean,
    externalUsers: Boolean,
    onCoHostSelectionChanged: (Boolean) -> Unit,
    onOrgMemberSelectionChanged: (Boolean) -> Unit,
    onExternalUserSelectionChanged: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // The title is passed in, so the screen share and grid view sheets reuse this body with
        // different headings.
        Text(
            text = title,
            fontSize = 15.sp,
            color = getSecondaryTextColor(MaterialTheme),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp)
        )
        TextWithRoundCheckBox(
            text = stringResource(id = R.string.co_hosts),
            selected = coHost,
            onClicked = {
                onCoHostSelectionChanged(!coHost)
            }
        )
        TextWithRoundCheckBox(
            text = stringResource(id = R.string.org_members),
            selected = orgMembers,
            onClicked = {
                onOrgMemberSelectionChanged(!orgMembers)
            }
        )
        TextWithRoundCheckBox(
            text = stringResource(id = R.string.external_users),
            selected = externalUsers,
            onClicked = {
                onExternalUserSelectionChanged(!externalUsers)
            }
        )
    }
}

/**
 * Renders one row with fixed sample strings and a no-op click inside CliqTheme in light mode, for
 * design-time inspection only.
 */
@Preview
@Composable
fun TitleDescriptionWithEndNavigationIconPreview() {
    CliqTheme(themeId = 1, isLightTheme = true) {
        TitleDescriptionWithEndNavigationIcon(
            icon = Icons.Filled.KeyboardArrowRight,
            title = "Screen Share",
            description = "Edit title and description",
            onClick = {}
        )
    }
}
