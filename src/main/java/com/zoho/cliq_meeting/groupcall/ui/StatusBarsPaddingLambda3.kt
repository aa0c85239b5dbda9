/*
 * Provides a composable Modifier transform that appends padding to whatever modifier it is given.
 * The inset comes from the accompanist LocalWindowInsets, which must be provided higher in the
 * tree.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

// Pads only the top edge by the status bar inset.
object StatusBarsPaddingLambda3 : ComposableFunctionBridge.Of1(), @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(container: Modifier): Modifier {
        // The padding is added after the incoming chain. rememberInsetsPaddingValues ties it to
        // the current inset, so the padding follows changes in status bar height.
        return container.padding(
            paddingValues = rememberInsetsPaddingValues(
                insets = LocalWindowInsets.current.statusBars,
                applyStart = false,
                applyTop = true,
                applyEnd = false,
                applyBottom = false
            )
        )
    }
}
