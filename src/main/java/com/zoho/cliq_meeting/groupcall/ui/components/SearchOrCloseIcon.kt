/*
 * Icon content for a toolbar row.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

class SearchOrCloseIcon(private val searchOpen: Boolean) {
    @Composable
    operator fun RowScope.invoke() {
        // Shows a search glyph while search is closed and a close glyph while it is open, at 24 dp
        // and tinted with the theme's light on-primary colour. searchOpen is fixed at
        // construction, so the glyph changes only when a new instance is built with the other
        // value.
        Icon(
            imageVector = if (!searchOpen) Icons.Rounded.Search else Icons.Rounded.Close,
            contentDescription = "back_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }
}
