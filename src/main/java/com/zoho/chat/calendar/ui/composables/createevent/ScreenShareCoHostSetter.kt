/*
 * Writes a switch's checked state to the view model as whether co-hosts may start screen sharing.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel

internal class ScreenShareCoHostSetter(private val viewModel: MeetingConfigurationsViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.startScreenShareByCoHost.value = checked
    }
}
