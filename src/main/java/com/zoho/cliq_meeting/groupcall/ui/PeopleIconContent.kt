/*
 * Keeps one reusable composable lambda that draws the rounded people icon at 24 dp, tinted with
 * the theme's lightOnPrimary color.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object PeopleIconContent {
    /**
     * The tint comes from the shared theme value, so changing lightOnPrimary recolors this icon
     * too.
     */
    @JvmField
    var peopleIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.People,
            contentDescription = "audio_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }
}
