/*
 * Holds one shared composable lambda that draws MonthSelector on the surface white2 background;
 * its month-change callback discards every selection, so the preview never reacts to input.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.ui.composables.getCliqColors

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsMonthSelectorKt {
    // Preview content: month selector on the surface background
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        MonthSelector(
            modifier =
                Modifier.background(
                    getCliqColors(MaterialTheme).surface.white2,
                ),
            onMonthSelectionChanged = {},
        )
    }
}
