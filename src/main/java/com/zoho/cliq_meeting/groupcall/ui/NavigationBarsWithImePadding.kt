/*
 * Pads a composable by the combined keyboard (IME) and navigation bar insets on its start, end and
 * bottom sides, and leaves the top unpadded.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues


/**
 * composed gives each use site its own remembered state, which the remember call below depends on.
 */
fun Modifier.navigationBarsWithImePadding(): Modifier = composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    // The merged inset type is rebuilt only when either source inset object changes.
    val imeAndNavigationBars = remember(ime, navigationBars) {
        derivedWindowInsetsTypeOf(ime, navigationBars)
    }
    padding(
        rememberInsetsPaddingValues(
            imeAndNavigationBars,
            applyStart = true,
            applyEnd = true,
            applyBottom = true
        )
    )  //Apply padding calculated from `InsetsType`
}
