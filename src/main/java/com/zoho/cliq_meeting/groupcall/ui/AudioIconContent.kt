/*
 * Draws the audio source icon given at construction as a 24 dp Material icon, tinted with the
 * theme's lightOnPrimary colour.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal class AudioIconContent(private val audioSourceIcon: ImageVector) {
    @Composable
    operator fun invoke() {
        // Holds no state of its own, so one instance can be invoked from any composition.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = audioSourceIcon,
            contentDescription = "audio_icon",
            tint = lightOnPrimary
        )
    }
}
