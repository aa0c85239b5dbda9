package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Pads only the top, by the status bar inset. It uses remembered values, so it must be called
 * during composition.
 */
internal object StatusBarsPaddingModifier {
    @Composable
    operator fun invoke(modifier: Modifier) =
        modifier.padding(
            rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true
            )
        )
}
