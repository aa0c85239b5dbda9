/*
 * A callback that takes the user's all-occurrences choice, sends the loaded event's id, calendar
 * id, recurrence data, orphan flag, that choice and meeting configuration to the edit handler,
 * then hides the recurrence popup.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.runtime.MutableState

import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.calendar.domain.entities.CalendarEvent

internal class EditEventSelectedAction(
    private val onEditEventSelected: (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit,
    private val eventDetailsResult: Result<CalendarEvent>,
    private val showEditRecurrenceEventPopup: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(
        editAllOccurrences: Boolean
    ) {
        // The result must hold data with a calendar, or a !! assertion throws before the popup is
        // hidden.
        onEditEventSelected(
            eventDetailsResult.data!!.id,
            eventDetailsResult.data?.calendar!!.calendarId,
            if (eventDetailsResult.data?.recurrenceId.isNullOrEmpty()) null else EventRecurrenceData(
                eventDetailsResult.data?.recurrenceId!!,
                eventDetailsResult.data!!.startTime,
                eventDetailsResult.data!!.endTime
            ),
            eventDetailsResult.data!!.orphanEvent,
            editAllOccurrences,
            eventDetailsResult.data!!.configuration
        )
        showEditRecurrenceEventPopup.value = false
    }

}
