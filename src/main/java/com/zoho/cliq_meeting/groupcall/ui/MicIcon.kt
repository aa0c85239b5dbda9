/*
 * Holds a microphone vector and its tint so the pair can be drawn later, by invoking the object
 * inside a composition, as a 24 dp icon.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class MicIcon(private val micImageVector: ImageVector, private val micColor: Color) {

    @Composable
    operator fun invoke() {
        // The tint comes from the constructor, so each instance carries its own color.
        Icon(
            micImageVector,
            "mic_icon",
            modifier = Modifier.size(24.dp),
            tint = micColor
        )
    }
}
