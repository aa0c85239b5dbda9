/*
 * Renders the create-or-edit event screen from EventCreateOrUpdateViewModel. The screen collects
 * the model's flows as Compose state and passes them, with the caller's navigation callbacks, to a
 * toolbar, a submit bar and a lazy form list. Two local flags open a team-calendar notice and a
 * location editor. Until fieldsScreenState turns true, the body shows only a spinner and the
 * toolbar is told to hide its title and options. The scroll position of the shared list state sets
 * the toolbar elevation, and the keyboard state together with the location flag decides whether
 * the submit bar is drawn. The top-level lambda values are fixed composable pieces; lambda3 is
 * exposed through ComposableSingletonsEventCUScreen.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Notes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.getTertiaryTextColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.Keyboard
import com.zoho.chat.ui.keyboardAsState
import com.zoho.chat.ui.composables.BottomBarActionButton
import com.zoho.chat.ui.composables.TextEditorDialog
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.timezone.data.Timezone

/**
 * A filled Description row with a Notes icon on an 8dp-cornered background. Its click handler is
 * an empty lambda rather than null, so the row still gets click handling but does nothing when
 * tapped.
 */
internal val lambda1: @Composable (LazyItemScope.() -> Unit) = {
    DefaultEventField(
        state = EventFieldState.FILLED,
        leadingImageVector = Icons.Outlined.Notes,
        leadingContentDescription = null,
        leadingBackgroundShape = EventFieldShape.HALF_ROUNDED,
        headerText = "Description",
        onEventFieldClick = {},
        endContent = null
    )
}

/**
 * End content with no text and only the trailing navigator icon.
 */
private val lambda2: @Composable () -> Unit = {
    DefaultEventFieldEndContentWithTextAndIcon(
        text = null,
        showTrailingNavigatorIcon = true
    )
}
/**
 * A 16dp chat icon in the tertiary text colour, with 4dp of padding after it so that the text that
 * follows does not touch it; ComposableSingletonsEventCUScreen.chatEntityEndIcon points to this
 * value.
 */
private val lambda3: @Composable (BoxScope.() -> Unit) = {
    Icon(
        imageVector = Icons.Outlined.Chat,
        contentDescription = null,
        modifier = Modifier
            .padding(end = 4.dp)
            .size(16.dp),
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
/**
 * A right-chevron icon in the tertiary text colour, at the Icon's default size; lambda5 draws the
 * same thing.
 */
private val lambda4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null,
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
private val lambda5: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null,
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
/**
 * A 12dp horizontal gap.
 */
private val lambda6: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.width(12.dp))
}
/**
 * Padding of 12dp on every side of an otherwise empty Spacer gives it a 24dp by 24dp footprint,
 * not 12dp.
 */
private val lambda7: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.padding(12.dp))
}
/**
 * A 3dp vertical gap.
 */
private val lambda8: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(3.dp))
}


/**
 * The submit bar, the dialogs and the form items all read from the same model instance; by default
 * it is the screen-scoped viewModel().
 */
@Composable
fun EventCUScreen(
    modifier: Modifier = Modifier,
    model: EventCreateOrUpdateViewModel = viewModel(),
    onNavigationIconClicked: () -> Unit,
    onTimeZoneClicked: (Timezone) -> Unit,
    onRepeatEventClicked: (title: String, startTime: Long) -> Unit,
    onAttendeeOptionClicked: (isInvitation: Boolean) -> Unit,
    onConfigurationsSelected: (MeetingConfigurations) -> Unit,
    onSpeakerSelected: () -> Unit,
    onCoHostSelected: () -> Unit,
    onAlertTypeSelected: () -> Unit,
    onAddNewAttachmentSelected: () -> Unit,
    onCalendarSelected: () -> Unit,
    onAttendeeTypeSelected: () -> Unit,
    onAgendaSelected: () -> Unit,
    onOperationSuccess: (eventId: String, calendarId: String, recurrenceId: String?, isRecurring: Boolean, isCliqAttendee: Boolean) -> Unit
) {
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // True only when the first item is at the very top: index 0 with offset 0 gives true and a
    // flat toolbar; index 0 with offset 40 gives false and a 4dp shadow.
    val positionOnTop = derivedStateOf { lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset <= 0 }
    // Read by the bottom bar so that it can hide while the location editor is open with the
    // keyboard showing.
    val keyboard by keyboardAsState()
    // Each collectAsState subscribes to a model flow, and any new emission recomposes the readers
    // of that state.
    val eventTypeState = model.eventTypeState.collectAsState()
    val startTimeState = model.startTimeState.collectAsState()
    val endTimeState = model.endTimeState.collectAsState()
    val locationState = model.locationState.collectAsState()
    val agendaState = model.agendaState.collectAsState()
    val recordingEnabledState = model.recordingEnabledState.collectAsState()
    val timeZoneState = model.timeZoneState.collectAsState()
    val calendarState = model.calendarState.collectAsState()
    val rRuleState = model.rRuleState.collectAsState()
    val meetingConfigurationState = model.meetingConfigurationState.collectAsState()
    val eventParticipantState = model.eventParticipantState.collectAsState()
    val coHostsState = model.coHostsState.collectAsState()
    val speakerState = model.speakerState.collectAsState()
    // Both flags are remembered so they survive recomposition; they are passed into
    // eventFormItems, which can raise them, while the dialogs below only clear them.
    val showLocationTextEditDialog = remember { mutableStateOf(false) }
    val showTeamCalendarPopupDialog = remember { mutableStateOf(false) }
    val backgroundColor = MaterialTheme.cliqColors.surface.white2

    Scaffold(
        modifier = modifier,
        topBar = {
            Box(modifier = Modifier) {
                // The meeting-configurations callback reads meetingConfigurationState at click
                // time, so it forwards the latest value rather than the value from when the
                // toolbar was composed.
                EventCuToolbar(
                    selectedEventType = eventTypeState.value,
                    eventTypes = model.eventTypes.value,
                    elevation = if (positionOnTop.value) 0.dp else 4.dp,
                    showTitleAndOptions = model.fieldsScreenState.value,
                    onMeetingConfigurationsClicked = { onConfigurationsSelected(meetingConfigurationState.value) },
                    onEventTypeChanged = toolbarAction(model),
                    onNavigationIconClicked = { onNavigationIconClicked() }
                )
                // Aligned to the bottom of the Box that wraps the toolbar, so the divider draws
                // over the toolbar's lower edge.
                ToolbarDivider(Modifier.align(Alignment.BottomCenter))
            }
        },
        bottomBar = {
            // Hidden while the location editor is open with the keyboard shown
            if (!(showLocationTextEditDialog.value && (keyboard == Keyboard.Opened))) {
                // Collected inside the bottom bar, so a change in loading state recomposes only
                // this slot.
                val isLoading = model.submissionLoadingState.collectAsState()
                // submitEventAction receives this same snapshot, so the click handler and the
                // enabled flag agree on validity for a given composition.
                val isDataValid = model.cuFormValidityState.value
                BottomBarActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.cliqColors.surface.white2)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    actionName = if (model.isEditMode()) stringResource(R.string.chat_chatactions_title_save) else stringResource(
                        R.string.create
                    ),
                    isLoading = isLoading.value,
                    // The button shows the theme colour while loading or when the form is valid,
                    // and the disabled grey otherwise.
                    enabled = isLoading.value || isDataValid,
                    elevation = 0.dp,
                    onClick = submitEventAction(isDataValid, model, onOperationSuccess)
                )
            }
        },
        backgroundColor = backgroundColor
    ) { paddingValues ->
        val eventTitleState =
            model.eventTitleState.collectAsState()
        // Remembered without a key, so the title is copied from the model only on the first
        // composition; later model emissions do not reset what is being edited. The cursor starts
        // at the end: for the title "Standup", TextRange(7).
        val eventTitleStateValue  = remember {
            mutableStateOf(
                TextFieldValue(
                    eventTitleState.value,
                    TextRange(eventTitleState.value.length)
                )
            )
        }
        val horizontalPaddingValue = 16.dp
        // The same fieldsScreenState flag also hides the toolbar's title and options, so the
        // spinner and a bare toolbar show together until the form is ready.
        if (!model.fieldsScreenState.value) {
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = MaterialTheme.cliqColors.themeColor
                )
            }
        } else {
            // Giving the list the shared lazyListState is what lets positionOnTop follow this
            // list's scrolling.
            LazyColumn(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                lazyListState,
                content = eventFormItems(
                    timeZoneState,
                    calendarState,
                    model,
                    eventParticipantState,
                    eventTypeState,
                    locationState,
                    coHostsState,
                    speakerState,
                    agendaState,
                    horizontalPaddingValue,
                    eventTitleStateValue,
                    startTimeState,
                    endTimeState,
                    onTimeZoneClicked,
                    onCalendarSelected,
                    context,
                    onRepeatEventClicked,
                    rRuleState,
                    showTeamCalendarPopupDialog,
                    onAlertTypeSelected,
                    onAttendeeOptionClicked,
                    onAttendeeTypeSelected,
                    recordingEnabledState,
                    showLocationTextEditDialog,
                    onCoHostSelected,
                    onSpeakerSelected,
                    onAgendaSelected,
                    onAddNewAttachmentSelected
                )
            )
        }

        // Both dismissing the notice and pressing OK clear the flag; the notice only explains the
        // choice and changes no form data.
        if (showTeamCalendarPopupDialog.value) {
            CliqAlertDialog(
                onDismissed = { showTeamCalendarPopupDialog.value = false },
                descriptionText = stringResource(R.string.team_calendar_selection_description_message),
                confirmButtonTextColor = MaterialTheme.cliqColors.themeColor,
                confirmButtonText = stringResource(R.string.ok),
                onConfirmButtonClicked = { showTeamCalendarPopupDialog.value = false }
            )
        }

        // The editor opens prefilled with the current location; locationTextEditAction receives
        // the model together with the flag, so entering text can update the model and close the
        // editor.
        if (showLocationTextEditDialog.value) {
            TextEditorDialog(
                title = stringResource(R.string.add_location),
                textValue = locationState.value,
                placeHolder = stringResource(R.string.enter_location),
                onDismissRequest = { showLocationTextEditDialog.value = false },
                onTextEntered = locationTextEditAction(model, showLocationTextEditDialog)
            )
        }
    }
}

/** Composable pieces of the event form that are created once and shared by every use. */
internal object ComposableSingletonsEventCUScreen {
    /** Chat glyph drawn before the name of a chat chosen as the event's participant. */
    val chatEntityEndIcon: @Composable BoxScope.() -> Unit = lambda3
}
