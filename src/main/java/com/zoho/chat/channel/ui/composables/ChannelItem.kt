/*
 * Draws one tappable list row for a Channel. The row shows a fixed 20dp hash image, then the
 * channel's formatted title on a single line, then an 18dp trailing image when the channel has a
 * channelIcon. The whole row sends taps to onClick.
 */
package com.zoho.chat.channel.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.channel.domain.entities.Channel

@Composable
fun ChannelItem(
    modifier: Modifier = Modifier,
    channel: Channel,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the touch area and ripple cover the 18dp and 12dp
    // padding. remember(onClick) keeps the same wrapper lambda until onClick changes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onClick) { { onClick() } })
            .padding(horizontal = 18.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(R.drawable.ic_hash_sharp),
            contentDescription = "icon",
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically)
        )

        // weight(1f, fill = false) caps the title at the space left after the images but lets it
        // shrink to its content. A short title keeps the trailing icon right beside it, and a long
        // title ends in an ellipsis instead of pushing the icon out.
        Text(
            text = channel.formattedTitle,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f, fill = false),
            color = MaterialTheme.cliqColors.text.primary2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null channelIcon skips the trailing image. Otherwise its value is passed to
        // painterResource as a drawable resource id.
        if (channel.channelIcon != null) {
            Image(
                painter = painterResource(channel.channelIcon!!),
                contentDescription = "icon",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(18.dp)
            )
        }
    }
}
