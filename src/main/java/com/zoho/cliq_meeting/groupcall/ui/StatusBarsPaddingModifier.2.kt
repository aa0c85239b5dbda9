package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Pads only the top edge by the status-bar inset. Chained after other, so anything set in other
 * draws under the bar.
 */
object StatusBarsPaddingModifier {
    @Composable
    operator fun invoke(other: Modifier): Modifier {
        return other.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                applyTop = true,
            )
        )
    }
}
