/*
 * Wraps an audio output vector so it can be drawn later by invoking the object inside a
 * composition, as a 24 dp icon tinted lightOnPrimary.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

class AudioOutputIcon(private val audioSourceIcon: ImageVector) {

    @Composable
    operator fun invoke() {
        // The "audio_output_icon" string is the content description that accessibility services
        // read.
        Icon(
            audioSourceIcon,
            "audio_output_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }
}
