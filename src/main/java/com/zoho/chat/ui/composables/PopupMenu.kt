package com.zoho.chat.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/** Space kept between a popup menu and the top or bottom edge of the window. */
internal val MenuVerticalMargin: Dp = 48.dp

/**
 * A focusable popup anchored to the composable that holds it, placed by
 * PopupMenuPositionPositionProvider at the given offset. Nothing is drawn while expanded is false;
 * a tap outside or back calls onDismissRequest.
 */
@Composable
fun PopupMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit
) {
    if (expanded) {
        val density = LocalDensity.current
        Popup(
            onDismissRequest = onDismissRequest,
            popupPositionProvider = PopupMenuPositionPositionProvider(offset, density),
            properties = PopupProperties(focusable = true)
        ) {
            Surface(elevation = 8.dp, color = MaterialTheme.cliqColors.surface.white4) {
                Box(modifier = modifier) {
                    content()
                }
            }
        }
    }
}

/**
 * One row of a PopupMenu: an optional leading drawable tinted like the text, then the text.
 */
@Composable
fun PopupMenuItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.cliqColors.text.primary1
            )
            Spacer(Modifier.width(16.dp))
        }
        Text(
            text = text,
            color = MaterialTheme.cliqColors.text.primary1,
            fontSize = 16.sp
        )
    }
}
