/*
 * Renders a hint string as a full-width, centered line of secondary-colored 14sp text for use as
 * an item in a lazy list.
 */
package com.zoho.chat.kiosk.presentation.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.getSecondaryTextColor

@Composable
internal fun LazyItemScope.KioskHintTextItemLambda(
    hint: String
) {
    // Full width plus center alignment keeps the hint centered however short it is, and the 18dp
    // above and 14dp below set it apart from the items around it.
    Text(
        text = hint,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 14.dp),
        color = getSecondaryTextColor(MaterialTheme),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}
