/*
 * Shows a status card with an icon, a bold title and a smaller description, all centered in one
 * column, along with a design-time preview. The caller supplies the background color, both
 * strings, the icon and its tint. The card fixes the elevation, padding, font sizes and text
 * colors itself, taking the text colors from the app's theme helpers.
 */
package com.zoho.chat.resolvenotifications.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.ui.composables.getCliqColors

/**
 * Preview only: it fills the card with the resolved title and description strings and a green
 * check icon on the theme's white surface.
 */
@Preview
@Composable
fun ResolveNotificationIssuesCardPreview() {
    ResolveNotificationMainCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 16.dp),
        cardBackGroundColor = MaterialTheme.getCliqColors().surface.white1,
        stringResource(R.string.chat_resolve_notification_resolved),
        stringResource(R.string.chat_resolve_notification_resolved_desc),
        Icons.Outlined.CheckCircleOutline,
        Color.Green
    )
}

/**
 * The caller's modifier is applied only to the outer Card, so width and outer padding come from
 * the caller. The inner Column always keeps its own 20dp padding.
 */
@Composable
fun ResolveNotificationMainCard(
    modifier: Modifier = Modifier,
    cardBackGroundColor: Color,
    title: String,
    description: String,
    icon: ImageVector,
    iconColor: Color
) {
    Card(
        modifier = modifier,
        backgroundColor = cardBackGroundColor,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon is drawn at 32dp, and its tint replaces the vector's own colors.
            Icon(imageVector = icon, "", Modifier.size(32.dp), tint = iconColor)
            // The title has 12dp above it and 8dp below it, which separates it from the icon and
            // the description. Its color comes from the theme, not from the caller.
            Text(
                text = title,
                modifier = Modifier
                    .padding(0.dp, 12.dp, 0.dp, 8.dp),
                color = MaterialTheme.getPrimary1TextColor(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Medium
            )
            // The description has no explicit lineHeight, unlike the title, so it uses the default
            // line spacing.
            Text(
                text = description,
                color = MaterialTheme.getTertiaryTextColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
