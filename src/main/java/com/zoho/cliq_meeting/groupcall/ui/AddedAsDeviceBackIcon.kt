/*
 * Supplies a rounded close icon, 24 dp and tinted lightOnPrimary, as a singleton that is itself a
 * composable function taking a RowScope, so it can be passed straight in as row content without
 * writing a new lambda.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object AddedAsDeviceBackIcon : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The label is a fixed literal string that accessibility services read out for this icon.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.Close,
            contentDescription = "back_icon",
            tint = lightOnPrimary
        )
    }
}
