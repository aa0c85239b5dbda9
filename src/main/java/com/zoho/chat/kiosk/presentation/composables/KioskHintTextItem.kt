/*
 * Draws a centered hint line in the theme's secondary text color as a plain, non-interactive item
 * in a lazy list.
 */
package com.zoho.chat.kiosk.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper

@Composable
fun LazyItemScope.KioskHintTextItem(
    hint: String,
) {
    // Full width is needed for TextAlign.Center to center the text across the whole row rather
    // than within its own wrapped width.
    Text(
        text = hint,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 14.dp),
        color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}
