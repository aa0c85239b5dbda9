/*
 * Pads a modifier by the window's status-bar insets, taking only the top edge because only
 * applyTop is set, so content starts below the status bar.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal object AddedAsDeviceStatusBarsPadding1 {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The composable must run in composition, since both LocalWindowInsets and
        // rememberInsetsPaddingValues read from it.
        return modifier.padding(rememberInsetsPaddingValues(LocalWindowInsets.current.statusBars, applyTop = true))
    }
}
