package com.zoho.chat.calendar.ui.composables.createevent

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The character of an icon code written as "U+E95A" (a Unicode code point of the icon font);
 * a code without the "U+" prefix is read as plain hexadecimal.
 */
private fun iconGlyph(iconCode: String): String {
    val hex = iconCode.removePrefix("U+").removePrefix("u+")
    return String(Character.toChars(hex.toInt(16)))
}

/** An icon of the icon font, drawn as its glyph in the given colour. */
@Composable
fun AppThemedCliqImageView(
    iconCode: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = iconGlyph(iconCode),
        modifier = modifier,
        color = color,
        fontSize = 20.sp,
        textAlign = TextAlign.Center
    )
}

/** An icon-font glyph followed by a text, both in the given colour, as a tappable action label. */
@Composable
fun ClickableActionText(
    iconName: String,
    @StringRes textResId: Int,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AppThemedCliqImageView(iconCode = iconName, color = color)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(textResId),
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
