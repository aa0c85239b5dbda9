/*
 * Draws the right side of the attendee row: optional text, a trailing navigator icon, and a chat
 * icon in front when the given participant is a ChatEntity.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant

class AttendeeFieldEndContent(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val eventParticipantState: State<EventParticipant?>,
    private val text: String?,
    private val eventParticipant: EventParticipant?
){
    @Composable
    operator fun invoke() {
        // False only in edit mode with a ChatEntity in the state, where taps are ignored. The icon
        // is then dropped and a 4dp end padding is used instead.
        val isEndContentVisible = !(viewModel.isEditMode() && eventParticipantState.value is EventParticipant.ChatEntity)

        DefaultEventFieldEndContentWithTextAndIcon(
            modifier = if (isEndContentVisible) {
                Modifier
            } else {
                Modifier.padding(
                    end = 4.dp,
                    top = 0.dp,
                    start = 0.dp,
                    bottom = 0.dp,
                )
            },
            text = text,
            showTrailingNavigatorIcon = isEndContentVisible,
            leadingIconContent = if (eventParticipant is EventParticipant.ChatEntity) {
                ComposableSingletonsEventCUScreen.chatEntityEndIcon
            } else null
        )
    }
}
