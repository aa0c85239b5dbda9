/*
 * Renders the recurring-event edit popup, passing the same shared visibility flag to the popup, to
 * the selection handler and to the dismiss handler.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.channel.domain.Result

class EditRecurrencePopupContent(
    private val showEditRecurrenceEventPopup: MutableState<Boolean>,
    private val dpOffset: DpOffset,
    private val onEditEventSelected: (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit,
    private val eventDetailsResult: Result<CalendarEvent>
) {
    @Composable
    fun Content() {
        // Reading the flag's value here makes this composable recompose whenever the edit toolbar
        // action toggles it. The offset is fixed at construction, so a new position needs a new
        // instance.
        RecurrenceEditSelectorPopUp(
            Modifier,
            showEditRecurrenceEventPopup.value,
            dpOffset,
            EditEventSelectedAction(
                onEditEventSelected = onEditEventSelected,
                eventDetailsResult = eventDetailsResult,
                showEditRecurrenceEventPopup = showEditRecurrenceEventPopup
            ),
            remember(showEditRecurrenceEventPopup) {
                HideEditRecurrencePopup(showEditRecurrenceEventPopup)
            }
        )
    }
}
