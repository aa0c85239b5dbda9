/*
 * A single composable lambda that draws one rounded front-hand icon at 28dp, tinted with the
 * theme's lightOnPrimary colour.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FrontHand
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object HandIconContent {
    /**
     * The RowScope receiver lets callers pass this as row content; the icon is the only child, so
     * no spacing is added around it.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Rounded.FrontHand, contentDescription = "hand icon", modifier = Modifier.size(28.dp), tint = lightOnPrimary)
    }
}
