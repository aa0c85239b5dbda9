/*
 * Composable Modifier extension that pads content by the current window's status bar insets. It
 * applies the top inset and no bottom inset, reading the insets from the nearest LocalWindowInsets
 * provider.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object StatusBarsPaddingModifier {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        return padding(
            paddingValues = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyTop = true,
                applyBottom = false
            )
        )
    }
}
