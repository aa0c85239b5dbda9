/*
 * Draws a "remove" icon in a fixed 24dp square on a themed surface background, tinted with the
 * given color.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.getCliqColors

class RemoveIconContent(
    private val icon: ImageVector,
    private val iconColor: Color
) {

    @Composable
    operator fun invoke() {
        // Modifier order matters here: background is applied before padding, so it fills the whole
        // 24dp square, and the 8dp padding leaves an 8dp area (24 − 2×8) in the center for the
        // glyph.
        Icon(
            imageVector = icon,
            contentDescription = "remove",
            modifier = Modifier
                .size(24.dp)
                .background(getCliqColors(MaterialTheme).surface.white3)
                .padding(8.dp),
            tint = iconColor
        )
    }
}
