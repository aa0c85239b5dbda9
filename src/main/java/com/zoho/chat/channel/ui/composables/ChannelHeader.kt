/*
 * Draws a one-line header row with an optional tinted icon before a title that fills the rest of
 * the width and ends in an ellipsis when it is too long. One colour, iconColour, tints both the
 * icon and the text. The background defaults to a theme surface colour. The row's vertical padding
 * depends on whether a painter is given.
 */
package com.zoho.chat.channel.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun ChannelHeader(
    modifier: Modifier = Modifier,
    backGroundColor: Color = MaterialTheme.cliqColors.surface.white1,
    channelHeaderName: String,
    painter: Painter?,
    iconColour: Color
) {

    // With an icon the row gets 8dp of vertical padding, and without one it gets 11dp. Background
    // is applied before padding, so the colour also fills the padded area.
    val modifier = if (painter != null) {
        modifier.background(backGroundColor).padding(horizontal = 16.dp, vertical = 8.dp)
    } else {
        modifier.background(backGroundColor).padding(horizontal = 16.dp, vertical = 11.dp)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null painter leaves out the icon, so the title starts at the row's 16dp padding plus
        // its own 6dp.
        if (painter != null) {
            Icon(
                painter = painter,
                contentDescription = "header icon",
                tint = iconColour
            )
        }

        // This shadows the outer modifier and starts from a fresh Modifier, so the caller's
        // background and padding are not applied to the text a second time.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp)

        Text(
            text = channelHeaderName,
            modifier = modifier,
            color = iconColour,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The preview shows the icon variant using the hash drawable, the theme colour and the default
 * background.
 */
@Preview
@Composable
fun ChannelHeaderPreview() {
    ChannelHeader(
        channelHeaderName = "Organisation",
        painter = painterResource(R.drawable.ic_hash_sharp),
        iconColour = MaterialTheme.cliqColors.themeColor
    )
}
