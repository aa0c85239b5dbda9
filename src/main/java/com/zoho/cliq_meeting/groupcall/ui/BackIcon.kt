/*
 * Supplies the same rounded close icon as AddedAsDeviceBackIcon, 24 dp and tinted lightOnPrimary,
 * but as a no-argument composable function object for slots that take plain composable content
 * rather than row content.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object BackIcon : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.Close,
            contentDescription = "back_icon",
            tint = lightOnPrimary
        )
    }
}
