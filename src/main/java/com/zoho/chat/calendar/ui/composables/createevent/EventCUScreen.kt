package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.Notes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.getTertiaryTextColor

/**
 * Clicks do nothing and there is no end content, so this field only displays the Description
 * header.
 */
internal val lambda1: @Composable (LazyItemScope.() -> Unit) = {
    DefaultEventField(
        state = EventFieldState.FILLED,
        leadingImageVector = Icons.Outlined.Notes,
        leadingContentDescription = null,
        leadingBackgroundShape = EventFieldShape.HALF_ROUNDED,
        headerText = "Description",
        onEventFieldClick = {},
        endContent = null
    )
}

private val lambda2: @Composable () -> Unit = {
    DefaultEventFieldEndContentWithTextAndIcon(
        text = null,
        showIcon = true
    )
}
/**
 * The BoxScope receiver means this can only be invoked inside a Box; the icon takes 20dp across,
 * 16dp plus 4dp end padding.
 */
private val lambda3: @Composable (BoxScope.() -> Unit) = {
    Icon(
        imageVector = Icons.Outlined.Chat,
        contentDescription = null,
        modifier = Modifier
            .padding(end = 4.dp)
            .size(16.dp),
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
private val lambda4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null,
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
private val lambda5: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null,
        tint = getTertiaryTextColor(MaterialTheme)
    )
}
/**
 * Only width is set, so this adds 12dp horizontally and no height.
 */
private val lambda6: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.width(12.dp))
}
/**
 * Padding on an unsized Spacer adds 12dp per side, giving 24dp in both axes, unlike the width-only
 * spacer above.
 */
private val lambda7: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.padding(12.dp))
}
private val lambda8: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(3.dp))
}
