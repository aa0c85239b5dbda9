/*
 * Draws a play arrow inside a filled 28 dp circle, with both colours read from the current theme's
 * cliqColors.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zoho.chat.ui.composables.cliqColors

/**
 * Circular play icon on the theme colour.
 */
@Composable
internal fun meetingInfoPlayIcon() {
    // The clip comes before the background so that the theme-coloured fill is painted as a circle;
    // in the reverse order the whole square would be filled. The white tint keeps the arrow
    // visible against that fill.
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = "symbol",
        modifier = Modifier.size(28.dp)
            .clip(CircleShape)
            .background(MaterialTheme.cliqColors.themeColor),
        tint = MaterialTheme.cliqColors.surface.white1
    )
}
