/*
 * Builds the row for one index of the view model's users list. Both the row's selected state and
 * its click toggle use tempSelectedList. Every row except the last is followed by a divider inset
 * 68dp.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * The index is read from users directly, so it must lie within the list's bounds.
 */
internal fun AddCohostUserItemContent(
    startMeetingViewModel: StartMeetingViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val user = startMeetingViewModel.users[index]
    AddUserList(
        user = user,
        selected = startMeetingViewModel.tempSelectedList.contains(startMeetingViewModel.users[index])
    ) {
        // Each click adds the user only when absent and removes it otherwise, so this path never
        // adds the same user twice.
        if (startMeetingViewModel.tempSelectedList.contains(
                startMeetingViewModel.users[index]
            )
        ) {
            startMeetingViewModel.tempSelectedList.remove(startMeetingViewModel.users[index])
        } else {
            startMeetingViewModel.tempSelectedList.add(startMeetingViewModel.users[index])
        }
    }

    if (index < startMeetingViewModel.users.size - 1)
        Divider(
            modifier = Modifier
                .padding(start = 68.dp)
                .clipToBounds(),
            color = startMeetingScreenDivider
        )
}
