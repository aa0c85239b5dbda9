/*
 * Pads the given modifier by the current status-bar insets from accompanist's LocalWindowInsets.
 * Only applyTop is set, so the start, end and bottom sides get no inset padding. It must be called
 * during composition, because both the insets local and the remembered padding values need it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

private object StatusBarsPaddingModifier {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        val modifier: Modifier
        val value = LocalWindowInsets.current.statusBars
        val lpv = rememberInsetsPaddingValues(
            insets = value,
            applyTop = true
        )
        modifier = composed.padding(paddingValues = lpv)
        return modifier
    }
}
