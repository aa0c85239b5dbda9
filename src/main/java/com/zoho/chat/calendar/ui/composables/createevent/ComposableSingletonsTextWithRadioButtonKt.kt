/*
 * Keeps one composable lambda that draws TextWithRadioButton selected, with the fixed label "Every
 * day", on the white2 surface.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.ui.composables.getCliqColors

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsTextWithRadioButtonKt {
    // Preview content: a selected radio button row
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        TextWithRadioButton(
            modifier =
                Modifier.background(
                    getCliqColors(MaterialTheme).surface.white2,
                ),
            text = "Every day",
            selected = true,
            onSelectionChanged = {},
        )
    }
}
