/*
 * Holds two composable lambdas, a search icon and a close icon, both 24 dp and tinted
 * lightOnPrimary. Each is built once, on first access, and is then reused wherever it is passed as
 * a composable slot.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object ComposableSingletonsRequestListUI {

    @JvmField
    val lambda_1: @Composable () -> Unit =  @Composable {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "search_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit =  @Composable {
        // Draws the rounded Close icon, and its content description "back_icon" is what
        // accessibility services announce.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "back_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

}
