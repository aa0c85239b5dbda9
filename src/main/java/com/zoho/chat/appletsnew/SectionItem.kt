/*
 * Draws one tappable full-width row with a text label on the left and a chevron icon on the right,
 * plus a preview of the row labelled "Recent".
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper

@Composable
fun SectionItem(
    tabLabel: String, onClick: () -> Unit = {}
) {
    // The click handler is applied after fillMaxWidth, so the whole row width responds to taps,
    // not just the label; with the default no-op handler the row still takes taps but does
    // nothing.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the icon leaves free, which keeps the chevron
        // at the row's right edge even when the label is long.
        Text(
            text = tabLabel, modifier = Modifier.padding(start = 16.dp, end = 12.dp).weight(1f),
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp
        )
        // The label has no vertical padding, so the row height comes from the icon: the standard
        // 24dp Material icon plus 12dp above and below gives a 48dp row.
        Icon(
            imageVector = Icons.Default.ChevronRight, contentDescription = "",
            modifier = Modifier.padding(top = 12.dp, end = 12.dp, bottom = 12.dp),
            tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
        )
    }
}

@Composable
@Preview
fun SectionItemPreview() {
    SectionItem(tabLabel = "Recent")
}
