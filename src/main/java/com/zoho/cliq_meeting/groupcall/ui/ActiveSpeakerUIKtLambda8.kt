/*
 * A stored composable lambda that draws nothing visible: a transparent Box wrapping a single
 * Spacer.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ActiveSpeakerUIKtLambda8 {
    /**
     * The Spacer sets no width and a 1dp height, so the Box only holds a thin strip of layout
     * space.
     */
    val content: @Composable () -> Unit = {
        Box(modifier = Modifier.background(Color.Transparent), content = {
            Spacer(modifier = Modifier.height(1.dp))
        })
    }
}
