/*
 * Builds the meeting's participants screen in Compose. The screen function reads its state from
 * ParticipantsListUIViewModel and hands pieces of it, as MutableState objects and callbacks, to
 * the list's invite section, sticky group headers and participant rows. Headers, rows and the
 * invite card work out which host actions to show from the shared currentUserRole and searchOpen
 * states. They do not write state themselves: taps go back through callbacks that call the view
 * model or show a bottom sheet on a coroutine scope. The one exception is the add-participants
 * row, which navigates by itself. The view model is initialised with the nav controller once, when
 * the screen enters composition.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.components.ShareLinkBottomSheet
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Link
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.Sensors
import androidx.compose.material.icons.rounded.VideocamOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.launch

/**
 * The meeting's people: hosts, co-hosts, participants, silent participants and invitees who have
 * not joined, each under its own header, searchable by name. Hosts and co-hosts also get the invite
 * and live-stream actions, mute-all and ring-all.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ParticipantsListScreenUI(navController: NavHostController) {
    // Scoped to the nearest ViewModelStoreOwner, so the same instance and its state outlive
    // recompositions of this screen.
    val viewModel = viewModel<ParticipantsListUIViewModel>()
    // The sheet states' show() is a suspend call, so click handlers launch it on this scope. The
    // scope is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Captured here because openUserProfile runs from a click callback, which has no composition
    // to read LocalContext from.
    val context = LocalContext.current
    // Edits are written back through viewModel.searchQuery.value by the top bar. This State makes
    // the screen recompose with each new query.
    val searchQuery = viewModel.searchQuery.collectAsState()
    // The headers, rows and invite card all take MutableState<Role?>, so the property is cast once
    // here and the same object is shared by all of them. At runtime only the MutableState part of
    // the cast is checked, not Role?.
    @Suppress("UNCHECKED_CAST")
    val currentUserRole = viewModel.currentUserRole as MutableState<Role?>
    // The Unit key runs init only when the screen enters composition, not on every recomposition.
    // It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.init(navController) }
    // Always enabled, so the system back gesture never pops the screen on its own. It goes through
    // the same backClickAction as the top bar's arrow.
    BackHandler(true) { viewModel.backClickAction() }

    // The layout wraps the whole screen, and inviteSheetState alone decides whether the invite
    // sheet is shown. The invite-section callback below opens it with show().
    ModalBottomSheetLayout(
        sheetState = viewModel.inviteSheetState,
        sheetBackgroundColor = darkSurfacePlus2,
        sheetContent = {
            ShareLinkBottomSheet(
                meetingLink = viewModel.inviteLink,
                showCheckBoxLoading = viewModel.isInviteSheetCheckBoxLoading,
                checkBoxState = viewModel.allowExternalJoin,
                onCheckBoxChange = ParticipantsListScreenUIExternalJoinCheckBoxLambda(viewModel),
                onDismiss = ParticipantsListScreenUIHideInviteSheetLambda(scope, viewModel),
                checkBoxTitle = stringResource(R.string.meeting_allow_external_user_join_text)
            )
        }
    ) {
        // Stacks the top bar above either the loading spinner or the list, filling the screen on
        // the dark background.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(darkBackground)
        ) {
            // The subtitle shows participantsCount as a string. The search icon appears only while
            // search is closed, and tapping it sets searchOpen, which switches the bar into search
            // mode.
            Material3TopAppBar(
                topBarTitle = stringResource(R.string.meeting_participants_text),
                backgroundColor = darkSurfacePlus2,
                topBarSubTitleSpace = {
                    Text(
                        text = stringResource(R.string.meeting_no_of_people_text, viewModel.participantsCount.value.toString()),
                        color = darkOnSurfaceVariant,
                        style = bodySmall
                    )
                },
                isSearchOpen = viewModel.searchOpen,
                searchQuery = searchQuery,
                navigationIcon = Icons.Rounded.ArrowBack,
                navigationClickAction = { viewModel.backClickAction() },
                onSearchValueChange = { viewModel.searchQuery.value = it },
                actions = {
                    if (!viewModel.searchOpen.value) {
                        // A 48dp clickable box gives the small search icon a full-size touch
                        // target.
                        Box(modifier = Modifier.size(48.dp).clickable { viewModel.searchOpen.value = true }, contentAlignment = Alignment.Center) {
                            ParticipantsSearchIcon()
                        }
                    }
                }
            )
            // While loading, the spinner replaces the whole list, so none of the header or row
            // actions can be tapped.
            if (viewModel.loadingState.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = lightOnPrimary, modifier = Modifier.size(32.dp), strokeWidth = 2.dp)
                }
            } else {
                // Item order is the invite section first, then for each group a sticky header
                // followed by its rows. Groups appear in the iteration order of participantsData's
                // map.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The three callbacks open the invite sheet, open the streaming sheet and show
                    // the start/stop streaming alert. The first two launch on scope because show()
                    // suspends.
                    item(
                        content = ParticipantLazyListInviteSection(
                            currentUserRole,
                            viewModel.searchOpen,
                            navController,
                            { scope.launch { viewModel.inviteSheetState.show() } },
                            { scope.launch { viewModel.streamingSheetState.show() } },
                            { viewModel.showStartOrStopStreamingAlertBox() },
                            viewModel.isLiveStreaming,
                            viewModel.streamViewerCount,
                            viewModel.isStreamingFeatureEnabled
                        )
                    )
                    // Each map entry becomes one group: its sticky header stays pinned at the top
                    // while that group's rows scroll under it.
                    viewModel.participantsData.value.entries.forEach { entry ->
                        stickyHeader(
                            content = ParticipantLazyListStickyHeader(
                                entry,
                                viewModel.muteAllState,
                                viewModel.isRingingAll,
                                viewModel.isRingAllButtonLoading,
                                viewModel.isCancelRingAllLoading,
                                viewModel.muteButtonLoading,
                                { scope.launch { viewModel.muteAllActionSheetState.show() } },
                                { viewModel.ringAllOrCancel(true) },
                                { viewModel.ringAllOrCancel(false) },
                                currentUserRole,
                                viewModel.searchOpen
                            )
                        )
                        // The row count comes from the entry's list size. A ring tap passes the
                        // wanted ringing state and the user id; a profile tap passes the captured
                        // context with the participant's id and name.
                        items(
                            entry.value.size,
                            itemContent = ParticipantLazyListItem(
                                entry,
                                {},
                                { shouldRing, userId -> viewModel.ringUserOrCancel(shouldRing, userId) },
                                { participant -> viewModel.openUserProfile(context, participant.id, participant.name) },
                                currentUserRole
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Header of one group in the participants list. Hosts and co-hosts get "Mute all" on the
 * participants group and "Ring all" (or "Cancel") on the group of invitees who have not joined.
 */
@Composable
fun ParticipantListHeaders(
    title: String,
    muteAllState: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    isRingingAllLoading: MutableState<Boolean>,
    isStopRingingAllLoading: MutableState<Boolean>,
    muteButtonLoading: MutableState<Boolean>,
    muteAllAction: () -> Unit,
    ringAllAction: () -> Unit,
    cancelRingAllAction: () -> Unit,
    currentUserRole: MutableState<Role?>,
    searchOpen: MutableState<Boolean>
) {
    // Mute-all and ring-all are hidden both from anyone below co-host and from hosts while search
    // is open. A null role also counts as not managing.
    val canManage = (currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST) && !searchOpen.value
    // Groups are matched by comparing the title to these localized strings, so callers must pass
    // exactly the same resource text as the title. Any other title shows no action.
    val participantsTitle = stringResource(R.string.meeting_participants_text)
    val yetToJoinTitle = stringResource(R.string.meeting_yet_to_join_users_text)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkBackground)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all spare width, pushing the action to the row's end.
        Text(text = title, color = darkOnSurfaceVariant, style = bodySmall, modifier = Modifier.weight(1f))
        // Example: a host, search closed, title equal to the participants string and muteAllState
        // true gives "Mute all". If muteAllState is false, nothing is shown.
        if (canManage && title == participantsTitle && muteAllState.value) {
            HeaderAction(stringResource(R.string.meeting_mute_all_text), muteButtonLoading.value, muteAllAction)
        }
        // The yet-to-join group always shows one of two actions for managers: "Cancel" while
        // isRingingAll is true, otherwise "Ring all". Each has its own loading flag.
        if (canManage && title == yetToJoinTitle) {
            if (isRingingAll.value) {
                HeaderAction(stringResource(R.string.meeting_cancel_text), isStopRingingAllLoading.value, cancelRingAllAction)
            } else {
                HeaderAction(stringResource(R.string.meeting_ring_all_text), isRingingAllLoading.value, ringAllAction)
            }
        }
    }
}

/**
 * While loading, the button is replaced by a spinner, so the action can't be tapped again until
 * the flag clears.
 */
@Composable
private fun HeaderAction(text: String, loading: Boolean, onClick: () -> Unit) {
    if (loading) {
        // The 16dp horizontal padding keeps the 16dp spinner away from the row's edge.
        CircularProgressIndicator(color = lightPrimary, modifier = Modifier.padding(horizontal = 16.dp).size(16.dp), strokeWidth = 2.dp)
    } else {
        TextButton(onClick = onClick) {
            Text(text = text, color = lightPrimary, style = bodySmall)
        }
    }
}

/**
 * One person in the participants list: picture, name and description, with muted microphone and
 * camera marks. Invitees who have not joined get a Ring (or Cancel) button for hosts and co-hosts.
 */
@Composable
fun ParticipantCard(
    user: MeetingParticipant,
    ringUserOrCancel: (Boolean, String) -> Unit,
    userClickAction: (MeetingParticipant) -> Unit,
    currentUserRole: MutableState<Role?>
) {
    // Unlike the header actions, this does not check searchOpen, so per-person ring buttons stay
    // visible in search results.
    val canRing = currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkSurfacePlus1)
            .clickable { userClickAction(user) }
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A participant whose holdStatus is true is drawn at half opacity.
        MeetingUserDp(
            profileId = user.id,
            profileName = user.name,
            modifier = Modifier.size(40.dp).clip(CircleShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            isChannelProfile = false,
            alpha = if (user.holdStatus) 0.5f else 1f,
            size = 40,
            colorFilter = null,
            onlyRetrieveFromCache = false
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the name and description the remaining width, so long text ellipsizes
        // instead of pushing the trailing icons off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(text = user.name, color = lightOnPrimary, style = bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // No second line is shown when the description is null or empty.
            user.description?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = darkOnSurfaceVariant, style = bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // role is a string compared case-sensitively with the lowercased enum name, "invitee".
        // Invitees get the ring button instead of the mic and camera marks.
        if (user.role == Role.INVITEE.name.lowercase()) {
            if (canRing) {
                // Sends the opposite of the current state: while isRinging is true the tap asks to
                // cancel (false), otherwise to ring (true).
                TextButton(onClick = { ringUserOrCancel(!user.isRinging, user.id) }) {
                    Text(
                        text = stringResource(if (user.isRinging) R.string.meeting_cancel_text else R.string.meeting_ring_text),
                        color = if (user.isRinging) lightError else lightPrimary,
                        style = bodySmall
                    )
                }
            }
        } else {
            // The mark shows only when micStatus is false, meaning the microphone is off.
            if (!user.micStatus) {
                Icon(Icons.Rounded.MicOff, contentDescription = null, tint = darkOnSurfaceVariant, modifier = Modifier.size(20.dp))
            }
            if (!user.cameraStatus) {
                // The 8dp gap is added whenever the camera is off, even when no mic icon comes
                // before it.
                Spacer(modifier = Modifier.width(8.dp))
                Icon(Icons.Rounded.VideocamOff, contentDescription = null, tint = darkOnSurfaceVariant, modifier = Modifier.size(20.dp))
            }
        }
    }
}

/**
 * Top of the participants list for hosts and co-hosts: add people, share the invite link and,
 * when live streaming is enabled, start or stop it and share its link.
 */
@Composable
fun InviteAndStreamCard(
    currentUserRole: MutableState<Role?>,
    navController: NavHostController,
    openInviteSheet: () -> Unit,
    openStreamSheet: () -> Unit,
    startOrStopStreaming: () -> Unit,
    isLiveStreaming: MutableState<Boolean>,
    streamViewerCount: MutableState<Int>,
    isStreamingFeatureEnabled: MutableState<Boolean>
) {
    // The add-participants and share-link rows have no role check in this function. Only the
    // streaming rows below check the role.
    Column(modifier = Modifier.fillMaxWidth().background(darkSurfacePlus1)) {
        // Navigates straight from here to the add-participants route rather than through a
        // callback.
        InviteRow(Icons.Rounded.PersonAdd, stringResource(R.string.meeting_add_participants_text), null) {
            navController.navigate(GroupCallScreens.AddParticipantsScreen.route)
        }
        InviteRow(Icons.Rounded.Link, stringResource(R.string.meeting_share_invite_link_text), null, openInviteSheet)
        // Streaming rows need both the feature flag and a host or co-host role. A null role hides
        // them.
        if (isStreamingFeatureEnabled.value && (currentUserRole.value == Role.HOST || currentUserRole.value == Role.CO_HOST)) {
            // The same row starts or stops streaming, depending on isLiveStreaming. While live,
            // its subtitle shows streamViewerCount through the people-count string.
            InviteRow(
                Icons.Rounded.Sensors,
                stringResource(if (isLiveStreaming.value) R.string.meeting_stop_live_stream_text else R.string.meeting_start_live_stream_text),
                if (isLiveStreaming.value) stringResource(R.string.meeting_no_of_people_text, streamViewerCount.value.toString()) else null,
                startOrStopStreaming
            )
            // The stream link exists only while streaming, so the share row appears only then.
            if (isLiveStreaming.value) {
                InviteRow(Icons.Rounded.Link, stringResource(R.string.meeting_share_stream_link_text), null, openStreamSheet)
            }
        }
    }
}

/**
 * The whole row is the click target. subText, when not null, adds a second, smaller line under the
 * label.
 */
@Composable
private fun InviteRow(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String, subText: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = lightPrimary, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(text = text, color = lightOnPrimary, style = titleMedium)
            subText?.let { Text(text = it, color = darkOnSurfaceVariant, style = bodySmall) }
        }
    }
}
