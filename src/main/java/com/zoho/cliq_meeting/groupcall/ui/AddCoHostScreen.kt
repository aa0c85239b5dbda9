/*
 * Shows the co-host picker, drawn entirely from StartMeetingViewModel state: users,
 * tempSelectedList, search flags and loaders. On entry it clears stale search, loads the invitees
 * and the current co-hosts, and it asks for the next page whenever the list is scrolled to its
 * end. Taps toggle users in tempSelectedList, which is also shown as chips above the list. The Fab
 * commits the picks with updateSelectedList(COHOST) and pops back, while back and the navigation
 * icon close search or leave without committing. When more than six users are picked, a dialog
 * lists every pick after the first five.
 */
package com.zoho.cliq_meeting.groupcall.ui
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.insets.navigationBarsWithImePadding
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.Fab
import com.zoho.cliq_meeting.groupcall.ui.components.IconPosition
import com.zoho.cliq_meeting.groupcall.ui.components.MoreListDialog
import com.zoho.cliq_meeting.groupcall.ui.components.ShowMoreChipset
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.gestureChipSetText
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ContactUserType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * Picks the meeting's co-hosts before it starts: the invitees, searchable and paged, with the
 * chosen ones shown as chips. The button saves the choice as co-hosts and goes back.
 */
@Composable
fun AddCoHostScreen(
    navController: NavController,
    startMeetingViewModel: StartMeetingViewModel,
) {
    // The same list state is passed to the LazyColumn below, so its scroll position feeds
    // endOfListReached.
    val state = rememberLazyListState()
    // derivedStateOf makes endOfListReached change only when the result of isScrolledToEnd flips,
    // so the effect keyed on it restarts once per flip and not on every scroll frame.
    val endOfListReached by remember {
        derivedStateOf {
            state.isScrolledToEnd()
        }
    }
    // The Fab is disabled only when nothing is pending and there are no existing co-hosts; with
    // co-hosts present it stays enabled even while tempSelectedList is empty.
    val disableButton by remember {
        derivedStateOf {
            startMeetingViewModel.tempSelectedList.isEmpty() && startMeetingViewModel.selectedCoHosts.isEmpty()
        }
    }
    // A plain local var rather than remembered state. Each recomposition resets it from the view
    // model, and the chip row below may reassign it before the dialog code at the end reads it.
    var moreList: List<User> = startMeetingViewModel.moreList
    // Remembered, so the open state of the overflow dialog survives recomposition.
    val openDialog = remember { mutableStateOf(false) }
    // Back first closes an open search, clearing its text and reloading the invitees through
    // getInvitees; only when search is already closed does it leave the screen.
    BackHandler(true) {
        if (startMeetingViewModel.searchOpen.value) {
            startMeetingViewModel.searchOpen.value = false
            startMeetingViewModel.searchText.value = ""
            startMeetingViewModel.getInvitees()
        } else navController.navigateUp()
    }

    // Runs once when the screen enters composition. Leftover search text is cleared before
    // fetching, so the list is loaded unfiltered. The current co-hosts are loaded into the
    // selection last.
    LaunchedEffect(Unit) {
        if (startMeetingViewModel.searchText.value.isNotEmpty()) {
            startMeetingViewModel.searchText.value = ""
            startMeetingViewModel.searchOpen.value = false
        }
        startMeetingViewModel.getInvitees()
        startMeetingViewModel.fetchInvitees()
        startMeetingViewModel.fetchSelectedList(ContactUserType.COHOST)
    }
    // The effect restarts whenever endOfListReached changes, but it fetches the next page only
    // when the value turns true.
    LaunchedEffect(endOfListReached)
    {
        if (endOfListReached) {
            startMeetingViewModel.fetchMoreInvitees()
        }
    }

    // The Box layers the Fab and the dialog over the column; navigationBarsWithImePadding keeps
    // them clear of the navigation bar and keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground)
            .navigationBarsWithImePadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.onBackground),
            verticalArrangement = Arrangement.Top
        ) {
            val subtitle = stringResource(id = R.string.meeting_add_cohost_text)
            val searchText = startMeetingViewModel.searchText
            val searchOpen = startMeetingViewModel.searchOpen
            Material3TopAppBar(
                topBarTitle = subtitle,
                backgroundColor = darkSurfacePlus2,
                topBarSubTitleSpace = {
                    Spacer(
                        modifier = Modifier.height(
                            4.dp
                        )
                    )
                    val topBarSubtitle =
                        if (startMeetingViewModel.tempSelectedList.size > 0) {
                            // One pick shows the single-selection string. Several show the count
                            // plus a suffix, so three picks give "3 " followed by the suffix
                            // string. With no picks the default subtitle is shown.
                            if (startMeetingViewModel.tempSelectedList.size == 1) {
                                stringResource(id = R.string.meeting_one_participant_selected_text)
                            } else {
                                startMeetingViewModel.tempSelectedList.size.toString() + " " + stringResource(
                                    id = R.string.meeting_add_cohost_topbar_subtitle_after_selected_text
                                )
                            }
                        } else stringResource(id = R.string.meeting_add_cohost_topbar_subtitle_text)
                    Text(
                        text = topBarSubtitle,
                        color = gestureChipSetText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodySmall
                    )
                },
                isSearchOpen = searchOpen,
                searchQuery = searchText,
                navigationIcon = Icons.Rounded.ArrowBack,
                navigationClickAction = {
                    if (startMeetingViewModel.searchOpen.value) {
                        // These are the same steps as the back handler, so the arrow icon and
                        // system back behave alike.
                        startMeetingViewModel.searchOpen.value = false
                        startMeetingViewModel.searchText.value = ""
                        startMeetingViewModel.getInvitees()
                    } else
                        navController.navigateUp()
                },
                onSearchValueChange = {
                    startMeetingViewModel.searchText.value = it
                    startMeetingViewModel.fetchSearchInvitees()
                },
                actions =
                {
                    if (startMeetingViewModel.searchOpen.value != true) {
                        // The search icon appears only while search is closed and the view model
                        // reports search as enabled.
                        if (startMeetingViewModel.searchEnabled.value) {
                            IconButton(
                                onClick = {
                                    startMeetingViewModel.searchOpen.value = true
                                },
                                content = {
                                    Icon(
                                        imageVector = Icons.Rounded.Search,
                                        contentDescription = "",
                                    )
                                },
                                modifier = Modifier.size(48.dp)
                            )
                        }
                    }
                    if (startMeetingViewModel.searchText.value.isNotEmpty() && startMeetingViewModel.searchOpen.value) {
                        // The clear button shows only with search open and text typed, so a tap
                        // normally clears the text and reloads. The branch that closes search runs
                        // only if the text is already empty when the tap arrives.
                        IconButton(
                            onClick = {
                                if (startMeetingViewModel.searchText.value.isNotEmpty()) {
                                    startMeetingViewModel.searchText.value = ""
                                    startMeetingViewModel.getInvitees()
                                } else {
                                    startMeetingViewModel.searchOpen.value = false
                                }
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Rounded.Close,
                                    contentDescription = ""
                                )
                            },
                            modifier = Modifier.size(48.dp)
                        )
                    }
                })

            // The chip row and its spacer are composed only while something is pending.
            if (startMeetingViewModel.tempSelectedList.isNotEmpty()) {
                val modifier2 = Modifier.fillMaxWidth()
                    .background(darkSurfacePlus1)
                    .padding(16.dp)
                FlowRow(
                    modifier2,
                    mainAxisSpacing = 8.dp,
                    crossAxisSpacing = 8.dp
                ) {
                    // Beyond six selections only five chips are shown; the rest go behind a "more" chip
                    val list = startMeetingViewModel.tempSelectedList.subList(
                        0, if (startMeetingViewModel.tempSelectedList.size > 6) 5
                        else startMeetingViewModel.tempSelectedList.size
                    )
                    // Removing a chip takes that user out of tempSelectedList, the same list the
                    // rows below read for their selected flag.
                    list.forEach {
                        Chipset(it) {
                            startMeetingViewModel.tempSelectedList.remove(
                                it
                            )
                        }
                    }
                    // With seven picks, chips show indexes 0 to 4 and moreList copies indexes 5
                    // and 6. toList() copies the sublist, so later edits to the selection don't
                    // change the list already handed to the chip and dialog.
                    if (startMeetingViewModel.tempSelectedList.size > 6) {
                        moreList =
                            startMeetingViewModel.tempSelectedList.subList(
                                5,
                                startMeetingViewModel.tempSelectedList.size
                            ).toList()
                        ShowMoreChipset(moreList) { openDialog.value = true }
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
            }

            if (startMeetingViewModel.showPageLoader) {
                // This box and SearchEmptyState both take weight(3f) as the column's only weighted
                // child, so each gets whatever height is left after the unweighted children.
                Box(
                    modifier = Modifier
                        .weight(3f)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // While the page loader shows, this spinner replaces SearchEmptyState, and the
                    // LazyColumn below is not composed at all.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                }
            } else
                SearchEmptyState(
                    Modifier.weight(3f).align(Alignment.CenterHorizontally),
                    searchText.value.isNotEmpty() && startMeetingViewModel.users.isEmpty(),
                )

            // SearchEmptyState receives true only for a search with text that returned no users;
            // otherwise it gets false and just fills its weighted space.
            if (!startMeetingViewModel.showPageLoader) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth().background(darkSurfacePlus1),
                    state = state
                ) {
                    // Each row's selected flag and its click toggle both use contains on
                    // tempSelectedList, so a tap adds an unpicked user and removes a picked one.
                    items(startMeetingViewModel.users.size) {
                        AddUserList(
                            user = startMeetingViewModel.users[it],
                            selected = startMeetingViewModel.tempSelectedList.contains(startMeetingViewModel.users[it]),
                            onClick = {
                                if (startMeetingViewModel.tempSelectedList.contains(startMeetingViewModel.users[it])) {
                                    startMeetingViewModel.tempSelectedList.remove(startMeetingViewModel.users[it])
                                } else {
                                    startMeetingViewModel.tempSelectedList.add(startMeetingViewModel.users[it])
                                }
                            }
                        )
                        // Dividers go only between rows, never after the last one.
                        if (it < startMeetingViewModel.users.size - 1) Divider(
                            Modifier.padding(
                                start = 68.dp
                            ),
                            color = startMeetingScreenDivider
                        )
                    }
                    // A trailing item holds the paging spinner while more invitees load. Its
                    // showPageLoader check repeats the outer condition, so it shows only during
                    // list paging.
                    item {
                        if (startMeetingViewModel.showListLoader && !startMeetingViewModel.showPageLoader) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularInfiniteProgressBar(
                                    Modifier.fillMaxWidth(),
                                    color = lightOnPrimary,
                                    isDisplayed = true
                                )
                            }
                        }
                    }
                }
            }
        }
        // The Fab is hidden in one case only: search is open, there are no users and neither
        // loader is running. In every other state it shows, possibly disabled.
        if (!(startMeetingViewModel.users.isEmpty() && !startMeetingViewModel.showListLoader && !startMeetingViewModel.showPageLoader && startMeetingViewModel.searchOpen.value))
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
            ) {
                // Commits the pending selection as co-hosts before leaving. Back and the
                // navigation icon leave without committing.
                Fab(
                    enabled = !disableButton,
                    text = stringResource(id = R.string.meeting_add_to_meeting_button_text),
                    icon = Icons.Rounded.ArrowForward,
                    onClickAction = {
                        startMeetingViewModel.updateSelectedList(ContactUserType.COHOST)
                        navController.popBackStack()
                    },
                    iconPosition = IconPosition.TRAIL
                )
            }
        // This closes the dialog once the overflow is gone. When the chip row did not reassign
        // moreList, it still holds the view model's moreList, so that value then decides whether
        // the dialog stays open.
        if (moreList.isEmpty()) openDialog.value = false
        // Removing a user in the dialog edits tempSelectedList directly; the next composition
        // recomputes moreList from it, and the check above closes the dialog when the overflow
        // runs out.
        if (openDialog.value && moreList.isNotEmpty()) {
            MoreListDialog(
                moreList,
                onDismiss = { openDialog.value = false },
                onRemove = { startMeetingViewModel.tempSelectedList.remove(it) }
            )
        }
    }
}
