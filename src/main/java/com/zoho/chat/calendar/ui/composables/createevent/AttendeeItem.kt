/*
 * Builds the attendee row of the event form from the current participant state. For a ChatEntity
 * participant the end text is the chat's title, and for any other participant or null it is
 * absent. AttendeeFieldEndContent draws that text and its icons, and AttendeeFieldClick decides
 * what a tap does.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant

class AttendeeItem(
    private val eventParticipantState: State<EventParticipant?>,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onAttendeeOptionClicked :(Boolean)-> Unit,
    private val onAttendeeTypeSelected: () -> Unit,
){
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val eventParticipantValue = eventParticipantState.value
        // Despite its name, this holds the chat title, or null when the participant is not a
        // ChatEntity.
        val attendeeCount =
            if (eventParticipantValue is EventParticipant.ChatEntity) {
                eventParticipantValue.chat.title
            } else null
        // The click object is rebuilt on each recomposition and reads the participant state only
        // when tapped.
        DefaultEventField(
            drawableResId = R.drawable.ic_outline_people_outline_24,
            text = stringResource(R.string.attendees),
            endContent = @Composable{
                AttendeeFieldEndContent(
                    viewModel = viewModel,
                    eventParticipantState = eventParticipantState,
                    text = attendeeCount,
                    eventParticipant = eventParticipantValue
                ).invoke()
            },
            onClick = AttendeeFieldClick(
                eventParticipantState, scope, viewModel, onAttendeeOptionClicked,
                onAttendeeTypeSelected
            )
        )
    }
}
