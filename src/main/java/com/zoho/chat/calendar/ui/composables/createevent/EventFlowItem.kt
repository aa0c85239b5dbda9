/*
 * Places the event's extra fields inside a lazy list item, in a FlowRow that wraps its children
 * onto new lines. The class only holds the location, agenda, event type, co-host and speaker
 * states plus their callbacks. It forwards every one of them unchanged to EventFlowContent, so
 * that function decides what appears. This class reads none of the states itself, so recomposition
 * on their changes happens inside EventFlowContent.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType

/**
 * showLocationTextDialog is the only MutableState held here, so EventFlowContent can both read and
 * set it. dirty1 and the other values are passed along as they are.
 */
internal class EventFlowItem(
    private val locationState: State<String>,
    private val showLocationTextDialog: MutableState<Boolean>,
    private val agendaState: State<String>,
    private val onAgendaSelected: () -> Unit,
    private val dirty1: Int,
    private val eventTypeState: State<EventType>,
    private val coHostSpeakerState: State<EventParticipant.BunchOfUsers?>,
    private val speakersState: State<EventParticipant.BunchOfUsers?>,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onAddNewAttachmentSelected: () -> Unit,
    private val onCoHostSelected: () -> Unit,
    private val onSpeakerSelected: () -> Unit,
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // Items sit 10dp apart along a line, and lines sit 14dp apart. The two paddings add up:
        // 14dp plus 4dp gives 18dp at each side, and only 4dp at top and bottom.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(4.dp),
            mainAxisSpacing = 10.dp,
            crossAxisSpacing = 14.dp
        ) {
            EventFlowContent(
                locationState = locationState,
                showLocationTextDialog = showLocationTextDialog,
                agendaState = agendaState,
                onAgendaSelected = onAgendaSelected,
                dirty1 = dirty1,
                eventTypeState = eventTypeState,
                coHostSpeakerState = coHostSpeakerState,
                speakersState = speakersState,
                viewModel = viewModel,
                onAddNewAttachmentSelected = onAddNewAttachmentSelected,
                onCoHostSelected = onCoHostSelected,
                onSpeakerSelected = onSpeakerSelected,
            )
        }
    }
}
