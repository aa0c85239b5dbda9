/*
 * Draws one channel card: a round channel avatar on the left and, beside it, a column with the
 * name and an arrow, a two-line description and a bottom row with the participant count and an
 * action button. The card keeps no state of its own. All colours, text sizes, the button label,
 * the click handler and the loading flag come from the caller, which must update isLoading itself
 * after onJoinChannelClick fires. A preview function renders the card with sample values.
 */
package com.zoho.chat.channel.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.BottomBarActionButton
import com.zoho.chat.ui.composables.CliqImageWithPlaceHolder
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser

/**
 * channelName must not be empty, because the avatar reads channelName[0] and an empty string
 * throws StringIndexOutOfBoundsException. titleSize and descriptionSize are taken as sp values.
 * participantsCount defaults to 0.
 */
@Composable
fun NewChannelItem(
    cliqUser: CliqUser,
    channelID: String,
    channelName: String,
    titleColour: Color,
    titleSize: Int,
    channelDescription: String?,
    descriptionColor: Color,
    descriptionSize: Int,
    imageID: String?,
    buttonName: String,
    onJoinChannelClick: () -> Unit,
    isLoading: Boolean,
    participantsCount: Int = 0,
    modifier: Modifier
) {
    // The caller's modifier is applied only to this outer Card, so any size or padding it sets
    // affects the whole item. The rows and columns inside take their own fixed spacing.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
        border = BorderStroke(1.dp, MaterialTheme.cliqColors.surface.lineGrey)
    ) {
        // Top alignment keeps the avatar level with the channel name rather than centred against
        // the taller text column.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The clip is applied before the padding, so the full 68dp square is cut to a circle.
            // Inside it, 14dp of padding on each side leaves 68 - 2×14 = 40dp, which matches
            // sizeDp. The placeholder letter is the name's first character, so "#Cliq Android App"
            // shows "#".
            CliqImageWithPlaceHolder(
                currentUser = cliqUser,
                id = channelID,
                profileName = "${channelName[0]}",
                modifier = Modifier.requiredSize(68.dp).clip(CircleShape).padding(14.dp),
                contentScale = ContentScale.Fit,
                sizeDp = 40.dp,
                isChannelProfile = true
            )

            // The description below is held to a fixed height of 40.sp converted to dp through the
            // current density. This makes it grow with the user's font scale. It reserves room for
            // two 18sp lines even when the description is null (shown as "") or fits on one line,
            // so cards stay the same height.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                //Channel Name
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title whatever width the arrow icon leaves. A long name
                    // is then cut with an ellipsis on one line instead of pushing the icon out of
                    // the row.
                    Text(
                        text = channelName,
                        modifier = Modifier.weight(1f).padding(end = 10.dp),
                        color = titleColour,
                        fontSize = titleSize.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.arrow_forward),
                        contentDescription = "arrow right",
                        modifier = Modifier.padding(end = 12.dp),
                        tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                    )
                }

                //Channel Description
                Text(
                    text = channelDescription ?: "",
                    modifier = Modifier.padding(top = 4.dp, end = 12.dp)
                        .requiredHeight(with(LocalDensity.current) { 40.sp.toPx().toDp() }),
                    color = descriptionColor,
                    fontSize = descriptionSize.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    lineHeight = 18.sp
                )

                // The top padding of 14dp separates this row from the fixed-height description.
                // The end padding of 8dp keeps the button off the card edge.
                Row(
                    modifier = Modifier.padding(start = 0.dp, top = 14.dp, end = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the participant section fill the free width, which pushes
                    // the action button to the end of the row. The two colours are passed by
                    // position.
                    ChannelParticipants(Modifier.weight(1f).align(Alignment.CenterVertically),
                        "Participant icon", participantsCount, AdapterUiHelper.getSecondaryTextColor(MaterialTheme), AdapterUiHelper.getQuaternaryTextColor(MaterialTheme))

                    // The click is passed on unchanged. A loading state appears only when the
                    // caller passes isLoading as true.
                    BottomBarActionButton(
                        actionName = buttonName,
                        onClick = onJoinChannelClick,
                        isLoading = isLoading,
                        elevation = 0.dp,
                        textSize = 15.sp,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 9.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun  NewChannelItemPreview(){
    // The sample uses a long description to show the two-line ellipsis, with imageID set to null
    // and participantsCount set to 0.
    NewChannelItem(
        cliqUser = CliqUser("759646040","123"),
        channelID = "123456",
        channelName = "#Cliq Android App",
        titleColour = AdapterUiHelper.getPrimary1TextColor(theme = MaterialTheme),
        titleSize = 16,
        channelDescription = "To discuss android development and To discuss android development and verticalAlignment = Alignment.CenterVertically",
        descriptionColor = AdapterUiHelper.getSecondaryTextColor(theme = MaterialTheme),
        descriptionSize = 14,
        imageID = null,
        buttonName = "Join",
        onJoinChannelClick = {},
        isLoading = false,
        participantsCount = 0,
        modifier = Modifier
    )
}
