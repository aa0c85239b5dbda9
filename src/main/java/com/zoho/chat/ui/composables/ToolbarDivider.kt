/*
 * Draws a full-width horizontal divider in the theme's line grey, applying fillMaxWidth after any
 * modifier the caller passes.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ToolbarDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.cliqColors.surface.lineGrey
    )
}
