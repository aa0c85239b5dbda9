/*
 * Chooses the mic icon from the view model's state on each invoke, showing MicOff whenever the
 * button is disabled or muted.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.ui.graphics.vector.ImageVector
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

internal class ButtonIcon(private val viewModel: AddAsDeviceViewModel) : () -> ImageVector {
    override fun invoke(): ImageVector {
        // A disabled button shows MicOff even when not muted; only enabled and unmuted yields Mic.
        return if (viewModel.enabled.value == false) Icons.Rounded.MicOff
        else {
            if (viewModel.micMuted.value) Icons.Rounded.MicOff else Icons.Rounded.Mic
        }
    }
}
