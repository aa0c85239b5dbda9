/*
 * Pads a top bar by the status-bar inset height, applied only on the top edge.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * composed lets the modifier read LocalWindowInsets and remember values for each element it is
 * applied to.
 */
fun Modifier.topBarStatusBarsPadding(): Modifier = composed {
    padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyTop = true
        )
    )
}
