/*
 * Keeps one reusable composable lambda that draws the rounded vertical more-options icon at 24 dp,
 * tinted white.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object MoreIconContent {
    @JvmField
    var moreIcon: @Composable () -> Unit = {Icon(
        imageVector = Icons.Rounded.MoreVert,
        contentDescription = "more_icon",
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )}
}
