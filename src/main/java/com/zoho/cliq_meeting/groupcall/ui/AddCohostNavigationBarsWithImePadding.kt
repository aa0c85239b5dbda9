package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Apply padding around the element as required by [WindowInsets.Type.ime] and
 * [WindowInsets.Type.navigationBars].
 *
 * This will prevent it from drawing in the area occupied by both the IME and
 * navigation bars.
 */
@Stable
fun Modifier.AddCohostNavigationBarsWithImePadding(): Modifier = composed {
    // Both inset types are read from the same LocalWindowInsets, so recomposition follows changes
    // to either.
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // Keyed on both types, so the merged type is rebuilt only when the IME or navigation bar
    // insets change.
    val insets = remember(ime, navigationBars) {
        derivedWindowInsetsTypeOf(ime, navigationBars)
    }

    // Top is left unpadded: applyTop keeps its default of false.
    padding(
        rememberInsetsPaddingValues(
            insets,
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
