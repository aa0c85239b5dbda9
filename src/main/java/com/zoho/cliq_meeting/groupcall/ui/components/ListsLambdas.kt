/*
 * Provides two composables with a RowScope receiver, each drawing a 24 dp rounded Close icon
 * tinted with lightOnPrimary and described as "Close icon" for accessibility services. The fixed
 * tint keeps both icons the same color whatever content color the surrounding row supplies.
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

internal object ListsLambdas {
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "Close icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary,
            )
        }
    /**
     * Identical to lambda1 in every argument, so the two render exactly the same, yet as separate
     * vals they are distinct lambda objects.
     */
    val lambda2: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = "Close icon",
                modifier = Modifier.size(24.dp),
                tint = lightOnPrimary,
            )
        }
}
