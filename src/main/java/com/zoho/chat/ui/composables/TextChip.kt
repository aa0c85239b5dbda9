/*
 * Draws a pill-shaped, clickable text label whose background and text colors switch on the
 * selected flag, with a preview of the unselected state. Both colors come from the cliqColors
 * palette on MaterialTheme, so the chip follows whatever theme wraps it.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    paddingValues: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    onClick: () -> Unit
) {
    // The two color choices are paired by the same flag, so a selected chip always gets
    // theme-colored fill with primaryWhite text, and an unselected one gets grey fill with
    // secondary text.
    val backgroundColor =
        if (selected) MaterialTheme.cliqColors.themeColor
        else MaterialTheme.cliqColors.surface.grey

    val textColor =
        if (selected) MaterialTheme.cliqColors.text.primaryWhite
        else MaterialTheme.cliqColors.text.secondary

    // Modifier order matters here. RoundedCornerShape(50) means 50 percent of the size, which
    // gives fully round ends. Clipping first keeps the background and the click ripple inside that
    // shape. Applying clickable before padding makes the padded area tappable as well as the text.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .clickable { onClick() }
            .padding(paddingValues),
        color = textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
@Preview
fun TextChipPreview() {
    // A theme wrapper is needed because TextChip reads its colors from MaterialTheme.cliqColors.
    CliqTheme(themeId = 1) {
        TextChip(
            text = "Chip",
            onClick = {},
            selected = false
        )
    }
}
