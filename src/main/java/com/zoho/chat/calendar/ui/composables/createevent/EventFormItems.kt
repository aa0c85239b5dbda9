/*
 * Adapts the create/update event form's pieces into the shapes the form screen needs.
 * eventFormItems packs the screen's states and callbacks into one EventCUScreenLazyListContent, a
 * (LazyListScope) -> Unit that adds the form rows when run, with both dirty arguments fixed at 0.
 * Each LazyItemScope row function builds an item object from its arguments and draws it at once,
 * through invoke(this), invoke() or RenderItem(). States are passed on as State objects rather
 * than their current values, so the rows read whatever the screen's states hold when they draw.
 * The toolbar, submit and location-dialog functions return callback objects bound to the same view
 * model.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.calendar.ui.viewmodels.RepeatEventViewModel
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/*
 * The rows of the event create/update form (see EventCUScreenLazyListContent) and the actions the
 * form screen hands to its toolbar, bottom button and location dialog. Each row draws through the
 * item class that holds its content.
 */

/** Builds the rows of the form from the screen's states and callbacks. */
internal fun eventFormItems(
    timeZoneState: State<Timezone?>,
    calendarState: State<Calendar?>,
    model: EventCreateOrUpdateViewModel,
    eventParticipantState: State<EventParticipant?>,
    eventTypeState: State<EventType>,
    locationState: State<String>,
    coHostsState: State<EventParticipant.BunchOfUsers?>,
    speakerState: State<EventParticipant.BunchOfUsers?>,
    agendaState: State<String>,
    horizontalPadding: Dp,
    eventTitleState: MutableState<TextFieldValue>,
    startTimeState: State<Long>,
    endTimeState: State<Long>,
    onTimeZoneClicked: (Timezone) -> Unit,
    onCalendarSelected: () -> Unit,
    context: Context,
    onRepeatEventClicked: (String, Long) -> Unit,
    rRuleState: State<RRule?>,
    showTeamCalendarPopupDialog: MutableState<Boolean>,
    onAlertTypeSelected: () -> Unit,
    onAttendeeOptionClicked: (Boolean) -> Unit,
    onAttendeeTypeSelected: () -> Unit,
    recordingEnabledState: State<Boolean>,
    showLocationTextEditDialog: MutableState<Boolean>,
    onCoHostSelected: () -> Unit,
    onSpeakerSelected: () -> Unit,
    onAgendaSelected: () -> Unit,
    onAddNewAttachmentSelected: () -> Unit
): (LazyListScope) -> Unit = EventCUScreenLazyListContent(
    timezoneState = timeZoneState,
    calendarState = calendarState,
    viewModel = model,
    eventParticipantState = eventParticipantState,
    eventTypeState = eventTypeState,
    locationState = locationState,
    coHostSpeakerState = coHostsState,
    speakersState = speakerState,
    agendaState = agendaState,
    horizontalPadding = horizontalPadding.value,
    titleTextFieldValue = eventTitleState,
    startTimeState = startTimeState,
    endTimeState = endTimeState,
    onTimeZoneClicked = onTimeZoneClicked,
    onCalendarSelected = onCalendarSelected,
    context = context,
    onRepeatEventClicked = onRepeatEventClicked,
    rRuleState = rRuleState,
    dirty = 0,
    showTeamCalendarPopupDialog = showTeamCalendarPopupDialog,
    onAlertTypeSelected = onAlertTypeSelected,
    onAttendeeOptionClicked = onAttendeeOptionClicked,
    onAttendeeTypeSelected = onAttendeeTypeSelected,
    recordingEnabled = recordingEnabledState,
    showLocationTextDialog = showLocationTextEditDialog,
    onCoHostSelected = onCoHostSelected,
    onSpeakerSelected = onSpeakerSelected,
    onAgendaSelected = onAgendaSelected,
    dirty1 = 0,
    onAddNewAttachmentSelected = onAddNewAttachmentSelected
)

/** Toolbar event-type picker: the picked type becomes the event's type. */
internal fun toolbarAction(model: EventCreateOrUpdateViewModel): (EventType) -> Unit =
    EventTypeSelectedCallback(model)

/** Bottom button: submits the form while it is valid. */
internal fun submitEventAction(
    isDataValid: Boolean,
    model: EventCreateOrUpdateViewModel,
    onOperationSuccess: (String, String, String?, Boolean, Boolean) -> Unit
): () -> Unit = SubmitCallback(isDataValid, model, onOperationSuccess)

/** Location dialog: stores the entered location and closes the dialog. */
internal fun locationTextEditAction(
    model: EventCreateOrUpdateViewModel,
    showLocationTextEditDialog: MutableState<Boolean>
): (String) -> Unit = LocationTextSubmitAction(model, showLocationTextEditDialog)

/**
 * The title's MutableState itself goes to TitleFieldItem, not its text, so the item works on the
 * very state the screen created; the padding stays a Float here.
 */
@Composable
internal fun LazyItemScope.TitleItem(
    horizontalPadding: Float,
    titleTextFieldValue: MutableState<TextFieldValue>,
    viewModel: EventCreateOrUpdateViewModel
) {
    // The with block makes the item the receiver, so its invoke runs in this composition without a
    // separate variable.
    with(TitleFieldItem(horizontalPadding, titleTextFieldValue, viewModel)) { invoke() }
}

/**
 * eventFormItems receives the padding as Dp and hands on its Float value, and this row turns it
 * back with .dp, so the number survives the round trip: 16.dp becomes 16f and then 16.dp again.
 */
@Composable
internal fun LazyItemScope.DateTimeItem(
    horizontalPadding: Float,
    viewModel: EventCreateOrUpdateViewModel,
    startTimeState: State<Long>,
    endTimeState: State<Long>
) {
    // Both time states are handed on unread, so a change to either start or end time reaches the
    // item on its next draw.
    EventTimeItem(horizontalPadding.dp, viewModel, startTimeState, endTimeState).invoke(this)
}

/**
 * Takes a non-null Timezone while the screen's timezone state is nullable, so the caller must
 * resolve the timezone before adding this row.
 */
@Composable
internal fun LazyItemScope.TimezoneItem(
    horizontalPadding: Float,
    timeZone: Timezone,
    onTimeZoneClicked: (Timezone) -> Unit
) {
    // Same Float to Dp conversion as the date and time row; the click callback receives the
    // Timezone the row was drawn with.
    TimeZoneItem(horizontalPadding.dp, timeZone, onTimeZoneClicked).invoke(this)
}

/** Separator between the time rows and the rest of the form. */
@Composable
internal fun LazyItemScope.ListDivider() {
    // Runs the full width with no start inset and 12dp of space above the 1dp line.
    Divider(
        modifier = Modifier.padding(top = 12.dp),
        color = MaterialTheme.cliqColors.surface.lineGrey,
        thickness = 1.dp
    )
}

/** Calendar row shown while no calendar is selected yet. */
@Composable
internal fun LazyItemScope.CalendarPlaceholderItem(
    viewModel: EventCreateOrUpdateViewModel,
    context: Context,
    onCalendarSelected: () -> Unit
) {
    // The view model and context go to the item, which draws the placeholder; onCalendarSelected
    // is what a tap on it is wired to.
    with(CalendarFieldItem(viewModel, context, onCalendarSelected)) { invoke() }
}

/**
 * The rule and start-time states go to the item unread, and the wrapping lambda keeps the argument
 * order of onRepeatEventClicked: rule text first, then the start time.
 */
@Composable
internal fun LazyItemScope.RepeatItem(
    onRepeatEventClicked: (String, Long) -> Unit,
    rRuleState: State<RRule?>,
    startTimeState: State<Long>,
    dirty: Int
) {
    // A rule that is not set yet is handed on as empty text.
    with(
        RepeatEventItem(
            { rule, startTime -> onRepeatEventClicked(rule ?: "", startTime) },
            rRuleState,
            startTimeState
        )
    ) { invoke() }
}

/**
 * This item class draws through RenderItem rather than invoke.
 */
@Composable
internal fun LazyItemScope.RecordingItem(
    viewModel: EventCreateOrUpdateViewModel,
    context: Context,
    recordingEnabled: State<Boolean>
) {
    // The recording flag is passed as State, so the switch follows it without this row being
    // rebuilt.
    with(RecordingOptionItem(viewModel, context, recordingEnabled)) { RenderItem() }
}

/** End content of the recording row: the switch, or the premium label without the plan. */
@Composable
internal fun RecordingOptionContent(
    isPlanAllowsRecording: Boolean,
    viewModel: EventCreateOrUpdateViewModel,
    context: Context,
    recordingEnabled: State<Boolean>
) {
    // Not a LazyItemScope extension, so any composable can place it; the plan flag decides between
    // the switch and the premium label.
    RecordingRow(isPlanAllowsRecording, viewModel, context, recordingEnabled).invoke()
}

/**
 * Unlike most rows, the co-hosts arrive as a plain List<Contact>, not a State, so a new list has
 * to come from the caller's next composition.
 */
@Composable
internal fun LazyItemScope.CoHostItem(
    viewModel: EventCreateOrUpdateViewModel,
    users: List<Contact>,
    onCoHostSelected: () -> Unit
) {
    with(CoHostsItem(viewModel, users, onCoHostSelected)) { RenderItem() }
}

/**
 * Takes only the add-attachment callback on to AttachmentsItem, which is called directly rather
 * than built and invoked.
 */
@Composable
internal fun LazyItemScope.AttachmentHeaderItem(onAddNewAttachmentSelected: () -> Unit, dirty: Int) {
    AttachmentsItem(onAddNewAttachmentSelected)
}

@Composable
internal fun LazyItemScope.AttachmentListItem(viewModel: EventCreateOrUpdateViewModel) {
    // Gets nothing but the view model, so the attachments it draws come from there.
    with(AttachmentsRow(viewModel)) { invoke() }
}

/** Chips that add the optional fields still missing from the form. */
@Composable
internal fun LazyItemScope.FooterItem(
    locationState: State<String>,
    showLocationTextDialog: MutableState<Boolean>,
    agendaState: State<String>,
    onAgendaSelected: () -> Unit,
    dirty1: Int,
    eventTypeState: State<EventType>,
    coHostSpeakerState: State<EventParticipant.BunchOfUsers?>,
    speakersState: State<EventParticipant.BunchOfUsers?>,
    viewModel: EventCreateOrUpdateViewModel,
    onAddNewAttachmentSelected: () -> Unit,
    onCoHostSelected: () -> Unit,
    onSpeakerSelected: () -> Unit
) {
    // All twelve arguments are positional, so their order must match EventFlowItem's parameters;
    // the two String states, the two BunchOfUsers states and the four () -> Unit callbacks would
    // still compile if swapped, yet would wire the wrong fields.
    EventFlowItem(
        locationState,
        showLocationTextDialog,
        agendaState,
        onAgendaSelected,
        dirty1,
        eventTypeState,
        coHostSpeakerState,
        speakersState,
        viewModel,
        onAddNewAttachmentSelected,
        onCoHostSelected,
        onSpeakerSelected
    ).invoke(this)
}

/**
 * Draws the same optional-field chips outside a lazy item, taking the same inputs as FooterItem.
 */
@Composable
internal fun EventFlowContent(
    locationState: State<String>,
    showLocationTextDialog: MutableState<Boolean>,
    agendaState: State<String>,
    onAgendaSelected: () -> Unit,
    dirty1: Int,
    eventTypeState: State<EventType>,
    coHostSpeakerState: State<EventParticipant.BunchOfUsers?>,
    speakersState: State<EventParticipant.BunchOfUsers?>,
    viewModel: EventCreateOrUpdateViewModel,
    onAddNewAttachmentSelected: () -> Unit,
    onCoHostSelected: () -> Unit,
    onSpeakerSelected: () -> Unit,
) {
    // Named arguments here keep the look-alike states and callbacks matched by name rather than by
    // position.
    OptionalEventChips(
        locationState = locationState,
        showLocationTextDialog = showLocationTextDialog,
        agendaState = agendaState,
        onAgendaSelected = onAgendaSelected,
        eventTypeState = eventTypeState,
        coHostSpeakerState = coHostSpeakerState,
        speakersState = speakersState,
        viewModel = viewModel,
        onAddNewAttachmentSelected = onAddNewAttachmentSelected,
        onCoHostSelected = onCoHostSelected,
        onSpeakerSelected = onSpeakerSelected
    ).invoke()
}

/**
 * End content of the alert row: the alert label with the chevron while alerts can be changed;
 * the label alone, dimmed, otherwise. Nothing is shown until a calendar is selected.
 */
internal class AlertTypeContent(
    private val enabled: Boolean,
    private val alertType: String,
    private val calendarState: State<Calendar?>
) {
    /**
     * Three cases: with no calendar selected nothing is drawn; when enabled, the label is drawn at
     * full opacity with the chevron; when disabled, it is drawn at half opacity with no chevron.
     */
    @Composable
    operator fun invoke() {
        if (calendarState.value != null) {
            // A plain Modifier adds nothing, so only the disabled case changes the look through
            // alpha 0.5.
            DefaultEventFieldEndContentWithTextAndIcon(
                modifier = if (enabled) Modifier else Modifier.alpha(0.5f),
                text = alertType,
                showTrailingNavigatorIcon = enabled
            )
        }
    }
}

/** Date picker confirmation of the "ends on" option: the picked day ends the repetition. */
internal class RepeatEventDateSelectedListener(
    private val viewModel: RepeatEventViewModel
) : MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * The picker delivers the chosen day as a Long; each confirmation builds a new
     * EndRepeatUntilAction bound to the same view model.
     */
    override fun onPositiveButtonClick(selection: Long) {
        // The selection is handed on unchanged, so any conversion to an end date happens in
        // EndRepeatUntilAction.
        EndRepeatUntilAction(viewModel).invoke(selection)
    }
}
