/*
 * Provides one composable with a RowScope receiver that draws a rounded star icon at 16 dp,
 * smaller than the 24 dp icons elsewhere in this package. It has no tint, so it follows the
 * caller's content color.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FieldsLambdas {
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Star,
                contentDescription = "star_icon",
                modifier = Modifier.size(16.dp),
            )
        }
}
