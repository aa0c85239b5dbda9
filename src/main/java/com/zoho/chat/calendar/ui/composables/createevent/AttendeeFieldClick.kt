/*
 * Handles a tap on the attendee row as a plain function object used as onClick. When a participant
 * is set, it stores that participant's int value in selectedAssignedType, syncs the selection,
 * then reports edit mode to onAttendeeOptionClicked. When none is set, edit mode preselects type 1
 * and opens the options, while create mode calls onAttendeeTypeSelected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.State
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.EventParticipant
import com.zoho.cliq.chatclient.calendar.domain.entities.getIntValue

class AttendeeFieldClick(
    private val eventParticipantState: State<EventParticipant?>,
    private val scope: LazyItemScope,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onAttendeeOptionClicked: (Boolean) -> Unit,
    private val onAttendeeTypeSelected: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        val eventParticipantValue = eventParticipantState.value

        if (eventParticipantValue != null) {
            // In edit mode a ChatEntity participant makes the tap do nothing, which matches the
            // hidden navigator icon in AttendeeFieldEndContent.
            if (viewModel.isEditMode().not() || eventParticipantValue !is EventParticipant.ChatEntity) {
                viewModel.selectedAssignedType.value =
                    eventParticipantValue.getIntValue()
                // Runs after the type is stored, and the callback fires only after both steps.
                viewModel.updateEventParticipantSelectionFromField()
                onAttendeeOptionClicked(viewModel.isEditMode())
            }
        } else {
            if (viewModel.isEditMode()) {
                viewModel.selectedAssignedType.value = 1
                onAttendeeOptionClicked(true)
            } else {
                onAttendeeTypeSelected()
            }
        }
    }
}
