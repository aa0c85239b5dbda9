/*
 * Draws one search-result row in the add-participants screen in the same way as the contact row,
 * but reads from searchedUsers: the user at the index, whether its userId is selected and a
 * ToggleSearchedParticipant callback go to AddUserList, followed by an inset divider.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

@Composable
fun LazyItemScope.SearchedUserItem(viewModel: AddParticipantsScreenViewModel, index: Int) {
    val user: User = viewModel.searchedUsers.value[index]
    val isUserSelected = viewModel.selectedParticipants.contains(viewModel.searchedUsers.value[index].userId)
    // The toggle callback is remembered under viewModel and index, so recomposition reuses the
    // same object.
    AddUserList(
        user,
        isUserSelected,
        remember(viewModel, index) { ToggleSearchedParticipant(viewModel, index) }
    )

    Divider(
        modifier = Modifier.padding(start = 68.dp),
        color = startMeetingScreenDivider
    )
}
