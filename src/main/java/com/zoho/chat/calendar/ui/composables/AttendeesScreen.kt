/*
 * Shows a calendar event's attendees on a full screen, with a toolbar above a lazily built list
 * grouped by response status. AttendeesScreen reads the attendee result and the search key from
 * EventDetailsViewModel and owns the list's scroll state. It passes that state to AttendeesBase,
 * which draws either the grouped rows or an empty-state message. The same scroll state sets the
 * toolbar's elevation, so a shadow appears once the list leaves its top. AttendeesStatusHeader
 * draws each group title, with a coloured count that shows only while the search key is empty.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.Attendees
import com.zoho.cliq.chatclient.channel.domain.Result
import kotlinx.coroutines.launch

/**
 * Draws the list only for a successful result and the empty-state panel only when isEmptyState
 * holds; any other result draws no content. Groups come in a fixed order: accepted, declined,
 * might attend, then action needed. A null group adds nothing. The default state is remembered
 * inside this call, so a caller that needs to follow the scroll position must pass its own.
 */
@Composable
fun AttendeesBase(
    modifier: Modifier = Modifier,
    attendeesData: Result<Attendees>,
    showStatusBasedAttendeeCount: Boolean = false,
    cliqUser: CliqUser,
    state: LazyListState = rememberLazyListState(),
    onUserClicked: (zuId: String, serviceId: String) -> Unit,
){
    if (attendeesData.isSuccessFul) {
        LazyColumn(
            modifier = modifier,
            state = state,
        ) {
            // The 8 dp spacer is an item of its own, so index 0 of the list is always this spacer
            // and never a header or an attendee.
            item { AdapterUiHelper.spacerHeight(8, Modifier) }

            attendeesData.data?.acceptedList?.let { acceptedList ->

                if (acceptedList.isNotEmpty()) {
                    // The header is added only for a non-empty group, so a group with no attendees
                    // leaves no title behind.
                    item {
                        AttendeesStatusHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            text = stringResource(R.string.list_status_accepted),
                            count = acceptedList.size,
                            countColor = getGreenSuccess700(),
                            showCount = showStatusBasedAttendeeCount
                        )
                    }
                }

                // Keying remember on the attendee keeps the same click lambda across
                // recompositions while the attendee stays equal. It calls onUserClicked with the
                // attendee's zuid and displayName.
                items(acceptedList) { attendee ->
                    val onItemClick = remember(attendee) {
                        { onUserClicked(attendee.zuid, attendee.displayName) }
                    }
                    // isLastItem compares by equality with the group's last element. If that
                    // element appears more than once, every equal copy is marked as last.
                    AttendeeCard(
                        cliqUser = cliqUser,
                        expandableRow = attendee,
                        isLastItem = attendee == acceptedList.last(),
                        onItemClick = onItemClick
                    )
                }
            }

            // The declined group follows the accepted one and uses the same layout, with its count
            // in the red shade.
            attendeesData.data?.declinedList?.let { declinedList ->

                if (declinedList.isNotEmpty()) {
                    item {
                        AttendeesStatusHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            text = stringResource(R.string.list_status_declined),
                            count = declinedList.size,
                            countColor = getRedMilanoDark700(),
                            showCount = showStatusBasedAttendeeCount
                        )
                    }
                }

                items(declinedList) { attendee ->
                    val onItemClick = remember(attendee) {
                        { onUserClicked(attendee.zuid, attendee.displayName) }
                    }
                    AttendeeCard(
                        cliqUser = cliqUser,
                        expandableRow = attendee,
                        isLastItem = attendee == declinedList.last(),
                        onItemClick = onItemClick
                    )
                }
            }

            // The might-attend group comes third, with its count in the blue shade.
            attendeesData.data?.mightAttendList?.let { mightAttendList ->

                if (mightAttendList.isNotEmpty()) {
                    item {
                        AttendeesStatusHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            text = stringResource(R.string.list_status_might_attend),
                            count = mightAttendList.size,
                            countColor = getBlueDodger700(),
                            showCount = showStatusBasedAttendeeCount
                        )
                    }
                }

                items(mightAttendList) { attendee ->
                    val onItemClick = remember(attendee) {
                        { onUserClicked(attendee.zuid, attendee.displayName) }
                    }
                    AttendeeCard(
                        cliqUser = cliqUser,
                        expandableRow = attendee,
                        isLastItem = attendee == mightAttendList.last(),
                        onItemClick = onItemClick
                    )
                }
            }

            // The action-needed group comes last, with its count in the orange shade.
            attendeesData.data?.actionNeededList?.let { actionNeededList ->

                if (actionNeededList.isNotEmpty()) {
                    item {
                        AttendeesStatusHeader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                            text = stringResource(R.string.list_status_action_needed),
                            count = actionNeededList.size,
                            countColor = getOrangeMandarianOrange700(),
                            showCount = showStatusBasedAttendeeCount
                        )
                    }
                }

                items(actionNeededList) { attendee ->
                    val onItemClick = remember(attendee) {
                        { onUserClicked(attendee.zuid, attendee.displayName) }
                    }
                    AttendeeCard(
                        cliqUser = cliqUser,
                        expandableRow = attendee,
                        isLastItem = attendee == actionNeededList.last(),
                        onItemClick = onItemClick
                    )
                }
            }

        }
    } else if (attendeesData.isEmptyState) {
        // The empty state fills the given space and places its content at the top centre, 100 dp
        // down.
        Box(
            modifier = modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 100.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(R.drawable.vector_empty_state_search),
                    contentDescription = null
                )

                AdapterUiHelper.spacerHeight(
                    10,
                    Modifier
                )

                // uiText is force-unwrapped, so an empty-state result must carry a non-null
                // uiText; if it is null, composition throws.
                Text(
                    text = attendeesData.uiText!!.asString(),
                    modifier = Modifier
                        .padding(horizontal = 39.dp),
                    color = MaterialTheme.getCliqColors().text.primary2,
                    fontSize = 14.sp
                )

            }
        }
    }
    // Keyed on attendeesData, so the effect restarts each time a new result value arrives, and it
    // does nothing unless that result is the empty state.
    LaunchedEffect(
        attendeesData
    )
    {
        // An empty result brings the list back to its start
        if(attendeesData.isEmptyState){
            // scrollToItem is a suspend call, so it runs in a coroutine from the effect's scope.
            // It jumps to the item with no animation.
            launch {
                state.scrollToItem(0)
            }
        }
    }
}

@Composable
fun AttendeesScreen(
    viewModel: EventDetailsViewModel = viewModel(),
    onNavigationIconClicked: () -> Unit,
    onUserClicked: (zuid: String, serviceUrl: String) -> Unit
)
{

    // The state is created here rather than inside AttendeesBase, so the toolbar elevation and the
    // list read the same scroll position.
    val lazyListState = rememberLazyListState()

    // True only while the first item is visible with no scroll offset.
    val positionOnTop = derivedStateOf {
        // For example, index 0 with offset 0 gives true and a flat toolbar. After a scroll of one
        // pixel the offset is 1, which gives false and a 4 dp elevation.
        lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0
    }

    // Reading value during composition subscribes this screen to the state, so each new attendee
    // result recomposes it.
    val attendeesData = viewModel.eventAttendeeState.value
    val context = LocalContext.current

    Scaffold(
        topBar = {
            Box {
                // Elevation switches between 0 dp at the top of the list and 4 dp once it has
                // scrolled.
                ToolBar(
                    title = stringResource(R.string.attendees),
                    actions = AttendeesSearchToolbar(context, viewModel),
                    navigationIcon = painterResource(id = R.drawable.ic_close_black_24dp),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    elevation = if (positionOnTop.value) 0.dp else 4.dp,
                    onNavigationIconClick = onNavigationIconClicked,
                    navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
                )
                // The 1 dp line is aligned to the bottom of the Box that holds the toolbar, so it
                // separates the bar from the list whatever the elevation.
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.getCliqColors().surface.lineGrey)
                )
            }
        },
        backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme)
    )
    { paddingValues ->

        AttendeesBase(
            modifier = Modifier.padding(paddingValues),
            attendeesData = attendeesData,
            showStatusBasedAttendeeCount = viewModel.searchKey.isEmpty(),
            cliqUser = viewModel.cliqUser,
            state = lazyListState,
            onUserClicked = onUserClicked
        )

    }
}

/**
 * Draws the group title in secondary text colour, followed by an optional count in the colour the
 * caller chooses.
 */
@Composable
fun AttendeesStatusHeader(
    modifier: Modifier = Modifier,
    text: String,
    count: Int,
    countColor: Color,
    showCount: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, fill = false) lets a long title shrink and leave room for the count, while a
        // short title keeps its own width.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.15.sp
        )
        // The count is drawn only when showCount is true and count is above zero. For example,
        // showCount true with count 3 draws " (3)", and count 0 draws nothing.
        if (showCount && count > 0) {
            Text(
                text = " ($count)",
                color = countColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.15.sp
            )
        }
    }
}
