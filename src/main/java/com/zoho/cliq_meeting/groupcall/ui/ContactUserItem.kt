/*
 * Draws one contact row in the add-participants screen: the contact at the index goes to
 * AddUserList with whether its userId is among the selected participants and a toggle callback,
 * followed by a divider inset 68 dp from the start.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

@Composable
fun LazyItemScope.ContactUserItem(viewModel: AddParticipantsScreenViewModel, index: Int) {
    val user = viewModel.contactUsers.value[index]
    val isUserSelected = viewModel.selectedParticipants.contains(viewModel.contactUsers.value[index].userId)
    // The callback is remembered under viewModel and index, so recomposition reuses it until
    // either one changes.
    AddUserList(
        user,
        isUserSelected,
        remember(viewModel, index) { ToggleContactParticipant(viewModel, index) }
    )

    Divider(
        modifier = Modifier.padding(start = 68.dp),
        color = startMeetingScreenDivider
    )
}
