package com.zoho.rtcp_player.streaming.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads the modifier by the top inset of the status bars only.
private object StatusBarsPadding {
    /**
     * Composable because it reads LocalWindowInsets and remembers the padding, so it runs only
     * during composition.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                applyTop = true
            )
        )
    }
}
