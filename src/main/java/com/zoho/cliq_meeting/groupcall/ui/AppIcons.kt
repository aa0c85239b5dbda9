package com.zoho.cliq_meeting.groupcall.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A drawable resource shown as an icon, tinted with the current content colour. */
@Composable
fun AppIcon(@DrawableRes drawableId: Int, modifier: Modifier = Modifier, contentDescription: String? = null) {
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = LocalContentColor.current
    )
}

/**
 * A round icon button with a thin border of [borderColor]; [content] is drawn with [iconColor] as
 * its content colour.
 */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color,
    iconColor: Color,
    content: @Composable () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.border(BorderStroke(1.dp, borderColor), CircleShape)
    ) {
        CompositionLocalProvider(LocalContentColor provides iconColor) {
            content()
        }
    }
}
