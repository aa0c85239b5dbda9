/*
 * Renders a themed switch row bound both ways to the view model's guest chat access flag: the flag
 * gives the checked state and each toggle writes the new value straight back.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel

class GuestChatAccessItem(
    private val viewModel: MeetingConfigurationsViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        TextWithThemeSwitch(title = stringResource(R.string.chat_access_for_guest_users),
            isChecked = viewModel.chatAccessForGuestUsers.value) {
            viewModel.chatAccessForGuestUsers.value = it
        }
    }
}
