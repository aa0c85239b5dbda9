/*
 * Shows a full-screen list of meeting participants, lets the user pick exactly one as the new
 * host, and offers an "assign and leave" button once a pick exists. All state lives in
 * AssignHostAndLeaveViewModel: the screen reads its search flags, query, full list, filtered list
 * and selected id. It writes selectedHost directly from row clicks and sends search and back
 * events to the view model. The view model must receive init(navController) before its back
 * handling can use navigation, which the one-shot effect ensures. SingleSelectUserCard draws each
 * row but holds no state; selection comes from the caller.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.imePadding
import com.google.accompanist.insets.navigationBarsPadding
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightTextPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.listsText
import com.zoho.cliq_meeting.groupcall.ui.theme.subtitle
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AssignHostAndLeaveViewModel

/**
 * Builds the screen as a Box so that the empty-search message and the action button can float over
 * the list column instead of taking space in it.
 */
@Composable
fun AssignHostAndLeaveScreen(
    navController: NavController
) {
    // Safe cast: this is null when the context is not an Activity, and then the success message
    // still uses the local context but finish() is skipped.
    val context = LocalContext.current
    val activity = context as? Activity
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the selection
    // and search text survive recomposition.
    val assignHostAndLeaveViewModel: AssignHostAndLeaveViewModel = viewModel()
    // The Unit key makes init run once when the screen enters composition, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        assignHostAndLeaveViewModel.init(navController)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(darkBackground)
        ) {
            // The search flag and query are passed as state holders rather than plain values, so
            // the top bar reads and reacts to them itself.
            Material3TopAppBar(
                topBarTitle = stringResource(id = R.string.meeting_assign_a_host_text),
                backgroundColor = darkSurfacePlus2,
                isSearchOpen = assignHostAndLeaveViewModel.searchOpen,
                searchQuery = assignHostAndLeaveViewModel.searchQuery,
                navigationIcon = Icons.Rounded.ArrowBack,
                navigationClickAction = {
                    assignHostAndLeaveViewModel.backClickAction()
                },
                onSearchValueChange = { v ->
                    assignHostAndLeaveViewModel.onSearchValueChange(v)
                },
                actions = {
                    if (!assignHostAndLeaveViewModel.searchOpen.value && assignHostAndLeaveViewModel.searchEnabled.value)
                        IconButton(
                            onClick = { assignHostAndLeaveViewModel.onCloseOrSearchClickAction() },
                            modifier = Modifier.size(48.dp)
                        ) {
                            // The search icon shows only while search is closed and searchEnabled
                            // is true. Both action buttons call the same
                            // onCloseOrSearchClickAction, and the view model decides whether that
                            // opens or closes search.
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = stringResource(id = R.string.meeting_search_icon_text),
                                tint = lightTextPrimary,
                            )
                        }
                    if (assignHostAndLeaveViewModel.searchQuery.value.isNotEmpty() && assignHostAndLeaveViewModel.searchOpen.value)
                        IconButton(
                            onClick = { assignHostAndLeaveViewModel.onCloseOrSearchClickAction() },
                            modifier = Modifier.size(48.dp)
                        ) {
                            // The close icon needs an open search and a non-empty query, so an
                            // open search with an empty query shows neither icon.
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(id = R.string.meeting_close_text),
                                tint = lightPrimary,
                            )
                        }
                }
            )
            // weight(2f) is the only weight in the Column, so the list takes all height left below
            // the top bar whatever the number.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(darkSurfacePlus1)
                    .weight(2f)
            ) {
                // The list source is chosen by the query, not by searchOpen: an open search with
                // no text still shows the full assignHostList.
                if (assignHostAndLeaveViewModel.searchQuery.value.isNotEmpty()) {
                    // Click lambdas capture the index and re-read searchedUsers when tapped, so
                    // they act on whatever list is current at that moment.
                    items(count = assignHostAndLeaveViewModel.searchedUsers.value.size) { index ->
                        SingleSelectUserCard(
                            assignHostAndLeaveViewModel.searchedUsers.value[index],
                            assignHostAndLeaveViewModel.searchedUsers.value[index].id == assignHostAndLeaveViewModel.selectedHost.value,
                            listClickAction = {
                                if (assignHostAndLeaveViewModel.selectedHost.value == assignHostAndLeaveViewModel.searchedUsers.value[index].id) {
                                    // Tapping the already selected row clears the choice to the
                                    // empty string, which also hides the button. Tapping another
                                    // row replaces it, so at most one id is ever held. For
                                    // example, with "a" selected, a tap on "a" gives "", and a tap
                                    // on "b" gives "b".
                                    assignHostAndLeaveViewModel.selectedHost.value = ""
                                } else {
                                    assignHostAndLeaveViewModel.selectedHost.value =
                                        assignHostAndLeaveViewModel.searchedUsers.value[index].id
                                }
                            }
                        )
                        // Dividers go between rows only; with 3 users they follow indexes 0 and 1.
                        // The indent of 68 dp equals the row padding of 16, the avatar of 40 and
                        // the spacer of 12, so each line starts under the name text.
                        if (index < (assignHostAndLeaveViewModel.searchedUsers.value.size) - 1) {
                            Divider(
                                color = darkSurfaceVariant,
                                startIndent = 68.dp
                            )
                        }
                    }
                } else {
                    // Without a query the full list is shown, using the same toggle rules as the
                    // filtered branch.
                    items(count = assignHostAndLeaveViewModel.assignHostList.value.size) { index ->
                        SingleSelectUserCard(
                            assignHostAndLeaveViewModel.assignHostList.value[index],
                            assignHostAndLeaveViewModel.assignHostList.value[index].id == assignHostAndLeaveViewModel.selectedHost.value,
                            listClickAction = {
                                if (assignHostAndLeaveViewModel.selectedHost.value == assignHostAndLeaveViewModel.assignHostList.value[index].id) {
                                    // The selection is the participant id string and is shared
                                    // with the search branch, so a host picked while filtering
                                    // stays selected after the query is cleared.
                                    assignHostAndLeaveViewModel.selectedHost.value = ""
                                } else {
                                    assignHostAndLeaveViewModel.selectedHost.value =
                                        assignHostAndLeaveViewModel.assignHostList.value[index].id
                                }
                            }
                        )
                        if (index < (assignHostAndLeaveViewModel.assignHostList.value.size) - 1) {
                            Divider(
                                color = darkSurfaceVariant,
                                startIndent = 68.dp
                            )
                        }
                    }
                }
            }
        }
        // SearchEmptyState follows the Column in the Box, so it draws on top, centred. It gets
        // true only when a query is typed and it matched no one.
        SearchEmptyState(
            Modifier.align(Alignment.Center),
            assignHostAndLeaveViewModel.searchQuery.value.isNotEmpty() && assignHostAndLeaveViewModel.searchedUsers.value.isEmpty()
        )
        // The empty string means "no host chosen", so the button appears only after a row is
        // picked.
        if (assignHostAndLeaveViewModel.selectedHost.value.isNotEmpty()) {
            // The click runs assignAndLeave, then shows the success toast, then finishes the
            // activity. The toast and finish come right after the call returns, with no result
            // read back here.
            Button(
                onClick = {
                    assignHostAndLeaveViewModel.assignAndLeave()
                    Toast.makeText(context, context.getString(R.string.meeting_host_assigned_successfully_text), Toast.LENGTH_SHORT).show()
                    activity?.finish()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .imePadding()
                    .align(Alignment.BottomCenter),
                colors = ButtonDefaults.buttonColors(backgroundColor = lightError),
                shape = RoundedCornerShape(24.dp),
                contentPadding = PaddingValues(
                    top = 14.dp,
                    bottom = 14.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.meeting_assign_and_leave_text),
                    color = lightOnPrimary,
                    style = subtitle
                )
            }
        }
    }
}

/**
 * Draws one 68 dp participant row. It only reports taps through listClickAction; whether it looks
 * selected is decided entirely by selectedState.
 */
@Composable
fun SingleSelectUserCard(userData: MeetingParticipant, selectedState: Boolean, listClickAction: () -> Unit) {
    // clickable comes before padding, so the whole 68 dp row, padding included, responds to taps.
    Row(
        modifier = Modifier
            .height(68.dp)
            .fillMaxSize()
            .clickable { listClickAction() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner Row's weight makes the avatar and text take the full width left in the outer
        // row.
        Row(
            modifier = Modifier.weight(2f),
        ) {
            Box {
                // A selected row swaps the participant's picture for the fixed selected-user
                // drawable, which is the only visual sign of selection.
                if (selectedState) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_selected_user_dp),
                        contentDescription = "selected_profile_pic",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                    )
                } else {
                    // The User is built from the participant's id and name, with an empty string
                    // as its third argument. The size argument of 40 matches the 40 dp clipped
                    // box.
                    MeetingUserDp(
                        contact = User(userData.id, userData.name, ""),
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .align(Alignment.Center),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        alpha = 1f,
                        size = 40,
                        colorFilter = null,
                        onlyRetrieveFromCache = false
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The 4 dp spacer is added even when there is no description, so rows keep the same
            // layout either way.
            Column {
                Text(
                    text = userData.name,
                    color = lightOnPrimary,
                    style = bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // description is nullable, and null produces no second line of text.
                userData.description?.let {
                    Text(
                        text = it,
                        color = listsText,
                        style = bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
