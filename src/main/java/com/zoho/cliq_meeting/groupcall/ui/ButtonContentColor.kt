/*
 * Chooses the button's content color as the contrast to ButtonBackgroundColor for the same mute
 * and speaking state.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.graphics.Color
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class ButtonContentColor(private val viewModel: AddAsDeviceViewModel) : () -> Color {
    override fun invoke(): Color {
        return if (viewModel.micMuted.value) {
            // Muted and speaking gives lightOnPrimary over a lightError background; muted and
            // silent gives lightError over lightOnPrimary.
            if (viewModel.isSpeaking.value) lightOnPrimary else lightError
        } else lightOnPrimary
    }
}
