/*
 * Builds the ordered rows of the event create-or-edit form into a LazyListScope, and is used as a
 * plain (LazyListScope) -> Unit content block. The constructor captures Compose states, the view
 * model and click callbacks. invoke reads those states while the list content is built to decide
 * which optional rows appear. It then passes the same states and callbacks on to each row
 * composable, so the rows work on shared state rather than on copies.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant.BunchOfUsers
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.timezone.data.Timezone

/**
 * Implementing the function type lets an instance be handed directly to anything that expects a
 * LazyListScope content lambda.
 */
internal class EventCUScreenLazyListContent(
    private val timezoneState: State<Timezone?>,
    private val calendarState: State<Calendar?>,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val eventParticipantState: State<EventParticipant?>,
    private val eventTypeState: State<EventType>,
    private val locationState: State<String>,
    private val coHostSpeakerState: State<BunchOfUsers?>,
    private val speakersState: State<BunchOfUsers?>,
    private val agendaState: State<String>,
    private val horizontalPadding: Float,
    private val titleTextFieldValue: MutableState<TextFieldValue>,
    private val startTimeState: State<Long>,
    private val endTimeState: State<Long>,
    private val onTimeZoneClicked: (Timezone) -> Unit,
    private val onCalendarSelected: () -> Unit,
    private val context: Context,
    private val onRepeatEventClicked: (String, Long) -> Unit,
    private val rRuleState: State<RRule?>,
    private val dirty: Int,
    private val showTeamCalendarPopupDialog: MutableState<Boolean>,
    private val onAlertTypeSelected: () -> Unit,
    private val onAttendeeOptionClicked: (Boolean) -> Unit,
    private val onAttendeeTypeSelected: () -> Unit,
    private val recordingEnabled: State<Boolean>,
    private val showLocationTextDialog: MutableState<Boolean>,
    private val onCoHostSelected: () -> Unit,
    private val onSpeakerSelected: () -> Unit,
    private val onAgendaSelected: () -> Unit,
    private val dirty1: Int,
    private val onAddNewAttachmentSelected: () -> Unit
):(LazyListScope) -> Unit{
    // Rows are added in call order, so moving a block here moves it on screen. Each condition uses
    // the state value as read here, not inside the item, so these values decide whether a row
    // exists.
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // The title and date/time rows are always the first two rows.
            TitleItem(horizontalPadding, titleTextFieldValue, viewModel)
        }
        lazyColumn.item {
            DateTimeItem(horizontalPadding, viewModel, startTimeState, endTimeState)
        }
        // The timezone row appears only when a timezone is set; a null value simply omits it.
        timezoneState.value?.let {
            lazyColumn.item {
                TimezoneItem(horizontalPadding, it, onTimeZoneClicked)
            }
        }
        lazyColumn.item {
            ListDivider()
        }
        // let returns the result of item, which is Unit and never null. So the elvis branch runs
        // only when calendarState.value is null, and exactly one of the calendar or placeholder
        // rows is added.
        calendarState.value?.let {
            lazyColumn.item {
                CalendarItem(viewModel, it, onCalendarSelected).invoke(this)
            }
        }?:lazyColumn.item {
            CalendarPlaceholderItem(viewModel, context, onCalendarSelected)
        }
        // The repeat row is left out whenever the view model reports
        // isBreakEventEditOrOneRecurrence as true.
        if(viewModel.isBreakEventEditOrOneRecurrence().not()){
            lazyColumn.item {
                RepeatItem(onRepeatEventClicked, rRuleState, startTimeState, dirty)
            }
        }

        lazyColumn.item {
            AlertTypeItem(viewModel, calendarState, eventTypeState, showTeamCalendarPopupDialog, onAlertTypeSelected, context).invoke(this)
        }
        lazyColumn.item {
            AttendeeItem(eventParticipantState, viewModel, onAttendeeOptionClicked, onAttendeeTypeSelected).invoke(this)
        }
        // Only a BunchOfUsers participant with at least one user gets this extra row. An empty
        // list or any other participant kind adds nothing here.
        eventParticipantState.value?.let {
            if (it is BunchOfUsers && it.users.isNotEmpty())
                lazyColumn.item {
                    BunchOfUsersItem(viewModel, it).invoke(this)
                }
        }
        // Recording needs both an online-meeting event type and the view model's recording module
        // flag.
        if(((eventTypeState.value?.isOnlineMeeting == true)) && viewModel.isRecordingModuleEnabled) {
            lazyColumn.item {
                RecordingItem(viewModel, context, recordingEnabled)
            }
        }
        val location = locationState.value
        // isNotBlank already rules out empty text, so a location of "  " adds no row, while " Room
        // 4 " does.
        if(location.isNotEmpty() && location.isNotBlank())
            lazyColumn.item {
                with(LocationItem(location, showLocationTextDialog)) { RenderItem() }
            }
        // A non-null users list is enough: an empty users list still adds the co-host or speakers
        // row.
        if((eventTypeState.value?.isOnlineMeeting == true)){
            coHostSpeakerState.value?.users?.let {
                lazyColumn.item {
                    CoHostItem(viewModel, it, onCoHostSelected)
                }
            }
            speakersState.value?.users?.let {
                lazyColumn.item {
                    SpeakersItem(viewModel, it, onSpeakerSelected)
                }
            }

        }
        // Same blank check as for the location: whitespace-only agenda text adds no AgendaItem.
        val agenda = agendaState.value
        if(agenda.isNotEmpty() && agenda.isNotBlank())
            lazyColumn.item {
                AgendaItem(agenda, onAgendaSelected)
            }

        // The header and list are added together, so both appear or neither does. With no
        // attachments, onAddNewAttachmentSelected reaches the screen only through the footer.
        if(viewModel.attachmentsList.isNotEmpty()) {
            lazyColumn.item {
                AttachmentHeaderItem(onAddNewAttachmentSelected, dirty1)
            }
            lazyColumn.item {
                AttachmentListItem(viewModel)
            }
        }

        // The footer is added unconditionally and receives the same states and callbacks as the
        // optional rows above.
        lazyColumn.item {
            FooterItem(locationState, showLocationTextDialog, agendaState, onAgendaSelected, dirty1, eventTypeState, coHostSpeakerState, speakersState, viewModel, onAddNewAttachmentSelected, onCoHostSelected, onSpeakerSelected)
        }
        // This spacer is always the final row, after the footer.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}
