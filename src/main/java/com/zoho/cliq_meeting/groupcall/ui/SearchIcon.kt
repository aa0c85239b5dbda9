/*
 * Supplies a rounded search icon, 24 dp and tinted lightOnPrimary, as a no-argument composable
 * function object that can be passed straight into any slot taking plain composable content.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object SearchIcon : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.Search,
            contentDescription = "search_icon",
            tint = lightOnPrimary
        )
    }
}
