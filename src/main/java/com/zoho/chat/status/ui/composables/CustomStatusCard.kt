/*
 * Draws a single status row whose label color shows whether it is selected, and adds a small
 * spinner at the end while loading.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun CustomStatus(modifier: Modifier, text: String, isSelected: Boolean, isLoading: Boolean) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Selection is shown only through the label color: the theme color when selected, the
        // tertiary text color otherwise.
        val color =
            if (isSelected) {
                MaterialTheme.cliqColors.themeColor
            } else {
                MaterialTheme.cliqColors.text.tertiary
            }
        // weight(1f) gives the label all width the spinner leaves, pinning the spinner to the
        // row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 16.sp
        )

        // When not loading, no indicator is composed at all, so the label fills the whole row.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = MaterialTheme.cliqColors.themeColor,
                strokeWidth = 1.5.dp,
            )
        }
    }
}

@Composable
fun CustomStatusCard() {
}
