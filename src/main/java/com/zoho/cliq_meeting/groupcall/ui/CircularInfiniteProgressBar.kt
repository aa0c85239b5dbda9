/*
 * Shows a thin centred spinner in a Row only while isDisplayed is true; when false nothing is
 * emitted, so the modifier's size and space are gone too.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CircularInfiniteProgressBar(modifier: Modifier, color: Color, isDisplayed: Boolean) {
    if (isDisplayed) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Given no progress value, the indicator spins indefinitely.
            CircularProgressIndicator(color = color, strokeWidth = 2.dp)
        }
    }
}
