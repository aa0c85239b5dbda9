/*
 * Builds the screen that shows one calendar event. ViewEventsScreen reads the event-details result
 * and conference state from EventDetailsViewModel and fills a Scaffold from three composable
 * lambdas: a toolbar with edit and delete actions, a bottom conference button, and a content area
 * that shows a spinner, an empty-state illustration or the attendee list. Local state is created
 * once in ViewEventsScreen and shared between the toolbar and the dialog and popup that read it.
 * This state covers the delete-dialog flag, the recurrence-edit popup flag and the tap offset. The
 * delete and edit choices are passed on to DeleteEventAction and EditEventSelectedAction, and
 * EventBasicDetails draws the reusable icon-and-text rows.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.chat.ui.composables.BottomBarActionButton
import com.zoho.chat.ui.composables.PopupMenu
import com.zoho.chat.ui.composables.PopupMenuItem
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventActivityState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventConferenceState
import com.zoho.cliq.chatclient.calendar.domain.entities.getButtonDisplayText
import com.zoho.cliq.chatclient.calendar.domain.entities.EventMode
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.launch

/**
 * Entry composable for the event view. Every callback defaults to a no-op, so callers such as the
 * preview can compose it without wiring navigation. onEditEventSelected receives the event
 * identifiers and recurrence data, whether the edit applies to all future events, and the user's
 * admin flag.
 */
@Composable
fun ViewEventsScreen(
    eventsViewModel: EventDetailsViewModel = viewModel(),
    onAttendeeSelected: () -> Unit = {},
    onNavigationIconClick: () -> Unit = {},
    onEditEventSelected: (
        chid: String,
        eventUID: String,
        recurrenceData: EventRecurrenceData?,
        isEditForAllEvents: Boolean,
        isUserAnEventAdmin: Boolean,
        meetingConfigurations: MeetingConfigurations?
    ) -> Unit =
        { _, _, _, _, _, _ -> }
) {


    // eventDetails is observable state. Reading .value on the next line subscribes this
    // composition, so the whole screen recomposes with a new snapshot whenever the view model
    // publishes a new result, and all three Scaffold slots see that same snapshot.
    val eventDetails = eventsViewModel.eventDetails
    val eventDetailsResult = eventDetails.value
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // True only when the first item is visible with no pixel offset. It drives the
    // toolbar elevation below: 0dp while true and 4dp once content has scrolled under the bar.
    val positionOnTop = derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset <= 0 }
    // Fetched once and kept for as long as this screen stays in composition, so a change of user
    // while the screen is open is not picked up.
    val currentUser = remember { CommonUtil.getCurrentUser() }


    // rememberSaveable keeps the delete dialog open across configuration changes such as rotation.
    // The recurrence popup flag and its offset use plain remember, so they reset instead.
    val showDeleteDialog = rememberSaveable {
        mutableStateOf(false)
    }

    val showEditRecurrenceEventPopup = remember { mutableStateOf(false) }
    // Stores the tap position in pixels. It is converted to dp below because PopupMenu takes a
    // DpOffset.
    val editRecurrencePopupOffset = remember { mutableStateOf(Offset.Zero) }

    // The edit popup opens 100dp above the recorded tap position
    val editPopupOffset = with(LocalDensity.current) {
        // Keyed on the pixel offset, so the DpOffset is rebuilt only when a new tap position is
        // recorded. For example, a tap at y = 600px at density 2 gives 300dp, which becomes 200dp
        // after subtracting 100dp.
        remember(editRecurrencePopupOffset.value) {
            DpOffset(
                editRecurrencePopupOffset.value.x.toDp(),
                (editRecurrencePopupOffset.value.y.toDp()) - 100.dp
            )
        }
    }


    // The dialog and its checkbox state exist only while this flag is true. Closing the dialog
    // drops them from composition.
    if (showDeleteDialog.value) {

        // Created when the dialog enters composition, so every time the dialog reopens the box
        // starts unchecked. The State object itself is passed to DeleteEventAction, which reads
        // the checked value when the deletion runs.
        val isChecked = remember {
            mutableStateOf(false)
        }
        CliqAlertDialog(
            onDismissed = {},
            title = stringResource(id = com.zoho.chat.R.string.delete_event),
            descriptionContent = {
                if (eventDetailsResult.data?.eventMode == EventMode.OneTime) {
                    Text(
                        text = stringResource(id = com.zoho.chat.R.string.delete_one_time_event_description),
                        color = MaterialTheme.cliqColors.text.primary1,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp
                    )
                } else {
                    Column {

                        Text(
                            text = stringResource(id = com.zoho.chat.R.string.delete_recurrence_event_description),
                            color = MaterialTheme.cliqColors.text.primary1,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )

                        Spacer(modifier = Modifier.height(14.dp))
                        // The Row and the Checkbox share one interaction source, and the Row draws
                        // no indication. A press anywhere on the row is therefore reported to the
                        // Checkbox's ripple, and the row's click toggles the same state the
                        // Checkbox toggles.
                        val interactionSource = remember { MutableInteractionSource() }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    isChecked.value =
                                        !isChecked.value
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Checkbox(
                                checked = isChecked.value,
                                onCheckedChange = { isChecked.value = it },
                                modifier = Modifier.size(24.dp),
                                interactionSource = interactionSource,
                                colors = CheckboxDefaults.colors(
                                    checkedColor = MaterialTheme.cliqColors.themeColor,
                                    uncheckedColor = MaterialTheme.cliqColors.text.primary1,
                                    checkmarkColor = Color.White
                                )
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = stringResource(id = com.zoho.chat.R.string.delete_all_future_occurrences),
                                color = MaterialTheme.cliqColors.text.primary1,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }

                }
            },
            confirmButtonText = stringResource(id = com.zoho.chat.R.string.delete),
            dismissButtonText = stringResource(id = com.zoho.chat.R.string.cancel),
            onConfirmButtonClicked = {
                showDeleteDialog.value = false
                eventsViewModel.viewModelScope.launch {
                    // Runs in viewModelScope instead of a composition scope, so the deletion keeps
                    // going even if this screen leaves composition. DeleteEventAction receives the
                    // checkbox state and the navigation callback along with the view model.
                    DeleteEventAction(eventsViewModel, isChecked, onNavigationIconClick).invoke(this)
                }
            },
            onDismissButtonClicked = {
                showDeleteDialog.value = false
            })
    }

    // The elevation follows positionOnTop, so the toolbar casts a shadow only after the list has
    // scrolled. The recurrence popup is composed inside the toolbar's popup slot, and only while
    // its flag is set.
    val getTopBarMenu: @Composable (() -> Unit) = {

        ToolBar(
            modifier = Modifier.height(48.dp),
            title = "",
            navigationIcon = painterResource(id = com.zoho.chat.R.drawable.ic_close_black_24dp),
            navigationIconTintColor = MaterialTheme.cliqColors.text.primary1,
            backgroundColor = MaterialTheme.cliqColors.surface.white2,
            elevation = if (!positionOnTop.value) 4.dp else 0.dp,
            popUpMenuContent = {
                if (showEditRecurrenceEventPopup.value) {
                    // EditEventSelectedAction supplies the (Boolean) -> Unit callback. The popup
                    // passes false for "only this occurrence" and true for "all future
                    // occurrences", and the action is also given the popup flag state.
                    RecurrenceEditSelectorPopUp(
                        expanded = showEditRecurrenceEventPopup.value,
                        offset = editPopupOffset,
                        onDismiss = { showEditRecurrenceEventPopup.value = false },
                        onItemClick = EditEventSelectedAction(
                            onEditEventSelected = onEditEventSelected,
                            eventDetailsResult = eventDetailsResult,
                            showEditRecurrenceEventPopup = showEditRecurrenceEventPopup
                        )
                    )
                }

            },
            actions = EventEditMenu(
                eventDetailsResult,
                currentUser,
                context,
                editRecurrencePopupOffset,
                showEditRecurrenceEventPopup,
                onEditEventSelected,
                showDeleteDialog
            ),
            onNavigationIconClick = {
                onNavigationIconClick()
            },

            )

    }

    // Reads the loading flag and conference state inside the lambda, so only the bottom bar
    // subscribes to them. When the conference state is null, the bar is empty.
    val getBottomBar: @Composable (() -> Unit) = {

        val isJoinOrStartConferenceLoading = eventsViewModel.isJoinOrStartConferenceLoading.value
        val eventConferenceState = eventsViewModel.eventConferenceState.value


        if (eventConferenceState != null) {
            // Keyed on the conference state, so the label is recomputed only when that state
            // object changes.
            val buttonDisplayText = remember(eventConferenceState) {
                eventConferenceState.getButtonDisplayText()
            }

            // A JoinMeeting state shows its button only while the activity is Active. Any other
            // state shows a button only if group calls are enabled, the activity is Scheduled and
            // there is no self-hosted conference. In every other case the bar stays empty.
            when (eventConferenceState) {
                is EventConferenceState.JoinMeeting -> {

                    if (eventConferenceState.eventActivityState is EventActivityState.Active) {

                        BottomBarActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.cliqColors.surface.white2)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            actionName = buttonDisplayText.asString(),
                            isLoading = isJoinOrStartConferenceLoading,
                            onClick = JoinConferenceAction(isJoinOrStartConferenceLoading, currentUser, context, eventsViewModel, eventConferenceState)
                        )

                    }

                }

                else -> {

                    if (eventsViewModel.groupCallEnabled &&
                        eventConferenceState.eventActivityState is EventActivityState.Scheduled &&
                        !eventsViewModel.selfHostedConferenceState.value
                    ) {

                        // This scope belongs to the composition and is cancelled when the button
                        // leaves it, unlike the viewModelScope used for deletion. It is handed to
                        // JoinOrStartConferenceAction for its work.
                        val coroutineScope = rememberCoroutineScope()

                        BottomBarActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.cliqColors.surface.white2)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            actionName = buttonDisplayText.asString(),
                            isLoading = isJoinOrStartConferenceLoading,
                            onClick = JoinOrStartConferenceAction(
                                eventsViewModel,
                                context,
                                coroutineScope,
                                currentUser,
                                eventConferenceState,
                                eventDetailsResult
                            )
                        )

                    }
                }
            }

        }


    }

    // The branches are tested in order: isLoading first, then isEmptyState. A result that sets
    // both flags therefore shows the spinner.
    val getContent: @Composable ((it: PaddingValues) -> Unit) = {

        when {
            eventDetailsResult.isLoading -> {
                Box(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(36.dp),
                        color = MaterialTheme.cliqColors.themeColor
                    )
                }
            }

            eventDetailsResult.isEmptyState ->
                Box(
                    modifier = Modifier
                        .padding(it)
                        .padding(top = 116.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center

                    ) {
                        Image(
                            painter = painterResource(
                                id = if (isSystemInDarkTheme()) com.zoho.chat.R.drawable.no_event_dark else com.zoho.chat.R.drawable.no_event_light
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(
                                width = 260.dp,
                                height = 220.dp
                            )
                        )
                        // Relies on uiText being non-null whenever isEmptyState is true. A null
                        // value here throws.
                        Text(
                            text = eventDetailsResult.uiText!!.asString(),
                            color = MaterialTheme.cliqColors.text.primary2,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 20.sp
                        )
                    }

                }

            else -> {
                // When the result is neither loading nor empty but its data is null, the let is
                // skipped and the content area is left blank.
                val event = eventDetailsResult.data
                val textColor = MaterialTheme.cliqColors.text.primary1
                event?.let { event ->
                    LazyColumn(modifier = Modifier.padding(it), state = listState) {
                        // attendeeList is a LazyListScope extension that adds this event's rows to
                        // the list, using the view model, context and current user passed here.
                        attendeeList(
                            event = event,
                            model = eventsViewModel,
                            context = context,
                            currentUser = currentUser,
                            textColor = textColor,
                            onAttendeeSelected = onAttendeeSelected,
                        )
                    }

                }
            }

        }


    }




    // Each slot calls its lambda inside a fresh composable block, so state read in one slot, such
    // as the conference state in the bottom bar, recomposes only that slot.
    Scaffold(
        topBar = {
            getTopBarMenu()
        },
        bottomBar = {
            getBottomBar()
        },
        backgroundColor = MaterialTheme.cliqColors.surface.white2,
        content = {
            getContent(it)
        }
    )

}

/**
 * The preview renders in the dark variant (isLightTheme = false) with themeId 1, through
 * ViewEventsScreenPreviewContent.
 */
@Preview
@Composable
fun ViewEventsScreenPreview() {

    CliqTheme(themeId = 1, isLightTheme = false) {

        ViewEventsScreenPreviewContent()
    }

}

/**
 * A row with a vector icon and text. It top-aligns the icon when the text wraps and centres it
 * when the text fits on one line.
 */
@Composable
fun EventBasicDetails(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    iconTintColor: Color,
    textDescription: String,
    onClick: (() -> Unit)? = null
) {

    // Set from onTextLayout. The first layout uses CenterVertically, and if the text comes out
    // with more than one line the flag flips and a recomposition switches to Top. For example, a
    // two-line location gives lineCount 2, which moves the icon to the first line.
    val isOverflowed = remember {
        mutableStateOf(false)
    }

    // The click modifier is added only when a handler is given, and it goes before the padding, so
    // the touch area includes the 16dp by 14dp padding.
    val clickedModifier = if (onClick != null) {
        Modifier
            .clickable { onClick() }
    } else {
        Modifier
    }

    Row(
        modifier = modifier
            .fillMaxSize()
            .then(clickedModifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = if (isOverflowed.value) Alignment.Top else Alignment.CenterVertically
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = iconTintColor,
        )

        Spacer(modifier = Modifier.width(20.dp))


        Text(
            text = textDescription,
            color = MaterialTheme.cliqColors.text.primary1,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.16.sp,
            onTextLayout = { textLayoutResult ->
                isOverflowed.value = textLayoutResult.lineCount > 1
            }
        )
    }
}

/**
 * The drawable-resource overload. It always centres vertically and does not track overflow, and
 * its 1.25em line height gives 20sp lines at the 16sp font size.
 */
@Composable
fun EventBasicDetails(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int,
    iconTintColor: Color,
    textDescription: String,
    onClick: (() -> Unit)? = null
) {


    val clickedModifier = if (onClick != null) {
        Modifier
            .clickable { onClick() }
    } else {
        Modifier
    }

    Row(
        modifier = modifier
            .fillMaxSize()
            .then(clickedModifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = null,
            tint = iconTintColor,
        )

        Spacer(modifier = Modifier.width(20.dp))


        Text(
            text = textDescription,
            color = MaterialTheme.cliqColors.text.primary1,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.16.sp,
            lineHeight = 1.25.em
        )
    }

}

/**
 * A two-item menu that asks whether an edit of a recurring event applies only to this occurrence
 * (false) or to all future occurrences (true). Its visibility and position come entirely from the
 * caller.
 */
@Composable
internal fun RecurrenceEditSelectorPopUp(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    offset: DpOffset,
    onItemClick: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {

    val popupBackground = MaterialTheme.cliqColors.surface.white4

    // The background and the clip use the same 4dp rounded shape. The background paints the
    // rounded box, and the clip keeps item ripples inside the corners.
    PopupMenu(
        modifier = modifier
            .background(popupBackground, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
        offset = offset,
        expanded = expanded,
        content = {
            Column(
                modifier = Modifier.width(IntrinsicSize.Max)
            ) {

                PopupMenuItem(
                    text = stringResource(id = com.zoho.chat.R.string.only_this_occurrence),
                    onClick = { onItemClick(false) }
                )
                PopupMenuItem(
                    text = stringResource(id = com.zoho.chat.R.string.all_future_occurrences),
                    onClick = { onItemClick(true) }
                )
            }
        },
        onDismissRequest = onDismiss
    )
}
