package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * Draws the rounded Close glyph at 24dp, tinted lightOnPrimary; contentDescription is what
 * accessibility services announce.
 */
@Composable
internal fun ParticipantsBackIcon() {
    val iconModifier = Modifier.size(24.dp)
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "back_icon",
        modifier = iconModifier,
        tint = lightOnPrimary,
    )
}
