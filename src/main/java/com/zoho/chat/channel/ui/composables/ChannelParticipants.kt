/*
 * Draws a participant count as a person icon followed by the number in one row, with a preview
 * that fills it with sample values and theme colours.
 */
package com.zoho.chat.channel.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.adapter.getSecondaryTextColor

/**
 * The caller's modifier applies only to the Row, and colours are passed in rather than read from
 * the theme, so callers decide styling.
 */
@Composable
fun ChannelParticipants(
    modifier: Modifier = Modifier,
    contentDescription: String,
    participantsCount: Int,
    textColour: Color,
    iconTintColour: Color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.Person,
            contentDescription = contentDescription,
            tint = iconTintColour
        )
        // The count is printed as-is with toString, so 123 shows "123" with no grouping or
        // abbreviation, and a negative value keeps its minus sign.
        Text(
            text = participantsCount.toString(),
            modifier = Modifier.padding(start = 2.dp),
            color = textColour,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
@Preview
fun ChannelParticipantsPreview() {
    // The preview takes the secondary theme text colour for the number and the quaternary one for
    // the icon tint.
    ChannelParticipants(
        contentDescription = "participants icon",
        participantsCount = 123,
        textColour = MaterialTheme.getSecondaryTextColor(),
        iconTintColour = MaterialTheme.getQuaternaryTextColor()
    )
}
