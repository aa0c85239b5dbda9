/*
 * Keeps one reusable composable lambda that draws the rounded add-reaction icon at 24 dp, tinted
 * white.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddReaction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object AddReactionIconContent {
    @JvmField
    var addReactionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AddReaction,
            contentDescription = "add_reactions_icon",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
