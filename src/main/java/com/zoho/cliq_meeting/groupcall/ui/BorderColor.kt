/*
 * Picks a border color from the view model's enabled, mute and speaking state each time it is
 * invoked, so callers get the current color.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class BorderColor(private val viewModel: AddAsDeviceViewModel) : () -> Color {
    override fun invoke(): Color {
        // Only an explicit false takes the disabled color; any other value goes on to the mute
        // check.
        return if (viewModel.enabled.value == false) {
            darkSurfacePlus3
        } else {
            // Example: enabled, muted and not speaking gives lightOnPrimary; muted and speaking
            // gives lightError; unmuted gives darkSurfaceVariant.
            if (viewModel.micMuted.value) {
                if (viewModel.isSpeaking.value) lightError else lightOnPrimary
            } else darkSurfaceVariant
        }
    }
}
