/*
 * Provides one composable lambda that stacks two TextWithRoundCheckBox rows in a Column on the
 * white2 surface. The checked and unchecked looks can then be compared one above the other.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.adapter.spacerHeight
import com.zoho.chat.ui.composables.getCliqColors

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsTextWithRoundCheckBoxKt {
    // Preview content: one checked and one unchecked row
    @JvmField
    internal var lambda1: @Composable () -> Unit = {
        Column(
            modifier =
                Modifier.background(
                    getCliqColors(MaterialTheme).surface.white2,
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            // Both rows use fixed selected values and empty click handlers, so clicks never change
            // their state.
            TextWithRoundCheckBox(
                text = "Sushi",
                selected = true,
                onClicked = {},
            )
            // Adds the only gap between the rows, because Arrangement.Top adds no spacing of its
            // own.
            spacerHeight(12f, Modifier)
            TextWithRoundCheckBox(
                text = "Ramen",
                selected = false,
                onClicked = {},
            )
        }
    }
}
