/*
 * Chooses the button's background from mute and speaking state, ignoring enabled, and reads the
 * view model again on every invoke.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class ButtonBackgroundColor(private val viewModel: AddAsDeviceViewModel) : () -> Color {
    override fun invoke(): Color {
        return if (viewModel.micMuted.value) {
            // Muted and speaking gives lightError and muted and silent gives lightOnPrimary, the
            // reverse of ButtonContentColor so content stays visible.
            if (viewModel.isSpeaking.value) lightError else lightOnPrimary
        } else {
            darkSurfacePlus3
        }
    }
}
