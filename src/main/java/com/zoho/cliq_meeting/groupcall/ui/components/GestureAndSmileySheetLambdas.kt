/*
 * Provides one composable with a RowScope receiver that draws a rounded Close icon at 24 dp. It is
 * tinted with lightOnPrimary, so its color stays fixed whatever content color the hosting row or
 * button supplies.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object GestureAndSmileySheetLambdas {
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "back_icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary,
            )
        }
}
