package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Shows the user action sheet, unless the participant id contains "$"
 * and the current user is neither host nor co-host
 * @param userActionSheetState state of the sheet to show
 */

internal suspend fun showUserActionSheet(
    participant: MeetingParticipant,
    viewModel: ParticipantsListUIViewModel,
    userActionSheetState: ModalBottomSheetState,
) {
    // Participants whose id contains "$" open this sheet only for a host or co-host; any other
    // participant's sheet opens for every role.
    if (!participant.id.contains("$") || viewModel.currentUserRole.value == Role.CO_HOST || viewModel.currentUserRole.value == Role.HOST)
        userActionSheetState.show()
}
