package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.navigationBarsWithImePadding(): Modifier = composed {
    val ime = LocalWindowInsets.current.ime
    val navigationBars = LocalWindowInsets.current.navigationBars
    padding(
        rememberInsetsPaddingValues(
            insets = remember(ime, navigationBars) {
                // The derived insets take the larger of keyboard and navigation bars on each side,
                // so the bottom is not padded twice.
                derivedWindowInsetsTypeOf(
                    ime,
                    navigationBars
                )
            },
            applyStart = true,
            applyEnd = true,
            applyBottom = true,
        )
    )
}
