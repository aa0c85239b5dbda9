/*
 * Pads a modifier by the on-screen keyboard (IME) insets so the content it wraps is kept clear of
 * the keyboard.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

object ImePaddingModifier {
    @Composable
    operator fun invoke(modifier: Modifier) = modifier.padding(
        rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.ime,
            applyTop = false,
            applyBottom = true,
            applyEnd = true,
            applyStart = true,
        )
    )
}
