/*
 * Pads a modifier by the system-bar insets on every side, or on none, as the one enabled flag
 * given at construction decides.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal class AddedAsDeviceSystemBarsPadding(private val enabled: Boolean) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.systemBars,
                enabled, enabled, enabled, enabled
            )
        )
    }
}
