/*
 * Builds a modifier that pads content away from the navigation bars, only on those of the start,
 * end and bottom edges enabled at construction.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

class NavigationBarsPaddingModifier(private val start: Boolean, private val end: Boolean, private val bottom: Boolean) {
    @Composable
    operator fun invoke(other: Modifier): Modifier {
        // The padding is appended after the given modifier, and the inset values are remembered,
        // so this must be called inside a composition.
        return other.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                applyStart = start,
                applyEnd = end, applyBottom = bottom,
            )
        )
    }
}
