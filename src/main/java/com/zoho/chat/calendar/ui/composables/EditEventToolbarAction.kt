/*
 * Handles a tap on the edit toolbar entry. A recurring event opens a scope popup at the tap
 * position through shared state, while any other event goes straight to the edit callback.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent
import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.channel.domain.Result

class EditEventToolbarAction(
    private val eventDetailsResult: Result<CalendarEvent>,
    private val editRecurrencePopupOffset: MutableState<Offset>,
    private val showEditRecurrenceEventPopup: MutableState<Boolean>,
    private val onEditEventSelected: (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The popup path needs all three: the event is not an orphan, its recurrenceId is
        // non-empty, and it has an rRule.
        if ((eventDetailsResult.data?.orphanEvent != true) && (eventDetailsResult.data?.recurrenceId.isNullOrEmpty() == false) && (eventDetailsResult.data?.rRule != null)) {
            editRecurrencePopupOffset.value = offset
            showEditRecurrenceEventPopup.value = true
        } else {
            // The direct path expects loaded data with a calendar. Recurrence data is null for an
            // empty recurrenceId and otherwise is built from the event's own start and end. So an
            // orphan occurrence with recurrenceId "r1" still passes its times, with orphanEvent
            // true and the fifth argument fixed to false.
            onEditEventSelected(eventDetailsResult.data!!.id, eventDetailsResult.data!!.calendar!!.calendarId, eventDetailsResult.data!!.recurrenceId.let { recurrenceId ->
                if (recurrenceId.isNullOrEmpty()) {
                    null
                } else {
                    EventRecurrenceData(recurrenceId, eventDetailsResult.data!!.startTime, eventDetailsResult.data!!.endTime)
                }
            },eventDetailsResult.data!!.orphanEvent,false,
                eventDetailsResult.data!!.configuration
            )
        }
    }
}
