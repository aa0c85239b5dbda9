/*
 * Renders the rounded Material Search glyph through a parameterless composable, so callers can
 * neither resize nor recolor it.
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

/**
 * Fixed 24dp, the standard Material icon size, and always tinted lightOnPrimary whatever the
 * theme.
 */
@Composable
internal fun ParticipantsSearchIcon() {
    val iconModifier = Modifier.size(24.dp)
    // contentDescription is a literal string rather than a resource, so accessibility services
    // read it as written in every locale.
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = "search_icon",
        modifier = iconModifier,
        tint = lightOnPrimary
    )
}
