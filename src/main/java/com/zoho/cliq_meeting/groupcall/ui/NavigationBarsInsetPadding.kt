/*
 * Pads a modifier by the navigation bar insets, on only the start, end and bottom sides the caller
 * enables.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

fun Modifier.navigationBarsInsetPadding(
    start: Boolean,
    end: Boolean,
    bottom: Boolean
): Modifier{
    // composed defers building the padding to composition, where the current window insets can be
    // read and the padding values remembered.
    return composed {
        padding(rememberInsetsPaddingValues(
            LocalWindowInsets.current.navigationBars,
            applyStart = start,
            applyEnd = end,
            applyBottom = bottom
        ))
    }
}
