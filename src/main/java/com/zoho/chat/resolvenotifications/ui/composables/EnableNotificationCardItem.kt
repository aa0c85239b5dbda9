/*
 * Lays out a row with a title stacked over a description on the left and a tinted icon on the
 * right, plus a no-argument preview that fills in sample values.
 */
package com.zoho.chat.resolvenotifications.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Supplies fixed sample text and a gray settings icon, so the layout can be shown in the IDE
 * preview without a caller.
 */
@Preview
@Composable
fun EnableNotificationCardItem() {
    EnableNotificationCardItem(title = "Title", description = "Description", icon = Icons.Filled.Settings, iconColor = Color.Gray)
}
/**
 * The caller's modifier goes only on the outer Row, and the children build their own modifiers.
 */
@Composable
fun EnableNotificationCardItem(modifier: Modifier = Modifier,
                               title:String,
                               description:String,
                               icon:ImageVector,
                               iconColor: Color){
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 1f weight gives this column all the width the icon leaves, so long text wraps
        // instead of pushing the icon out, and the end padding keeps 16dp before the icon.
        Column(modifier = (Modifier.weight(1f)).padding(end = 16.dp), horizontalAlignment = Alignment.Start) {
            // Only the bottom padding is nonzero, which sets a 4dp gap between title and
            // description.
            Text(text = title, modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 4.dp), color = MaterialTheme.colors.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Left, lineHeight = 20.sp)
            Text(text = description, color = MaterialTheme.colors.onBackground, fontSize = 15.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Left, lineHeight = 20.sp)
        }
        // The tint recolors the whole vector with iconColor.
        Icon(imageVector = icon, contentDescription = "", tint = iconColor)
    }
}
