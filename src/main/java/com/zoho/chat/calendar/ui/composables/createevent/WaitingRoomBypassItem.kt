/*
 * Renders a themed switch row bound to the view model's flag for letting external users skip the
 * waiting room: the flag gives the checked state and every toggle is written back to it unchanged.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel

class WaitingRoomBypassItem(
    private val viewModel: MeetingConfigurationsViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        TextWithThemeSwitch(
            title = stringResource(R.string.allow_external_users_waiting_room_description),
            isChecked = viewModel.byPassWaitingRoomForExternalUsers.value,
            onCheckChanged = {
                viewModel.byPassWaitingRoomForExternalUsers.value = it
            }
        )
    }
}
