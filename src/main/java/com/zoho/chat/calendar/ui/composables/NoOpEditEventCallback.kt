/*
 * A six-argument edit callback that ignores all its inputs. Its parameter types match the edit
 * handler that EditEventSelectedAction calls, so it can stand in where no edit should happen.
 */
package com.zoho.chat.calendar.ui.composables

import com.zoho.cliq.chatclient.calendar.domain.entities.EventRecurrenceData
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations

internal object NoOpEditEventCallback :
    (String, String, EventRecurrenceData?, Boolean, Boolean, MeetingConfigurations?) -> Unit {
    override fun invoke(
        invitationId: String,
        invitationCalendarId: String,
        invitationEventRecurrenceData: EventRecurrenceData?,
        invitationIsOrphandEvent: Boolean,
        invitationIsAllOccurencesSelected: Boolean,
        invitationMeetConfig: MeetingConfigurations?
    ) {
    }
}
