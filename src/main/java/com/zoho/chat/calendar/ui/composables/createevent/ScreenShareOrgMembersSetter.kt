/*
 * Writes a switch's checked state to the view model as whether org members may start screen
 * sharing.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel

internal class ScreenShareOrgMembersSetter(private val viewModel: MeetingConfigurationsViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.startScreenShareByOrgMembers.value = checked
    }
}
