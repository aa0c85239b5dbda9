/*
 * Compose rows that show one contact: a profile image, a one-line name with room for trailing
 * indicators, and an optional description underneath. UserContactItemWithRoundCheckBoxAtEnd places
 * that row before a round check box and routes both a row click and the check box to one
 * onCheckedChange callback. The caller owns the checked state and must feed it back in. The
 * preview only sets up the theme.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.CliqUser

@Preview
@Composable
fun ChatListItemPreview() {
    // The preview passes lightTheme = false and themeId 2, but its content block is empty, so
    // nothing from this file is rendered.
    CliqTheme(lightTheme = false, themeId = 2) {
    }
}

/**
 * userStatusIconContent is handed to UserProfileImage as its iconContent, while
 * additionalIndicatorContent is drawn in the name's row right after the name; imageSize is read as
 * dp.
 */
@Composable
fun UserContactItem(
    cliqUser: CliqUser,
    modifier: Modifier = Modifier,
    profileName: String,
    imageSize: Float,
    description : String? = null,
    userId : String,

    paddingValues : PaddingValues = PaddingValues(16.dp,10.dp),
    userStatusIconContent: @Composable BoxScope.() -> Unit = {},

    additionalIndicatorContent: @Composable RowScope.() -> Unit = {}
) {
    Row(modifier = modifier.padding(paddingValues)){
        UserProfileImage(cliqUser,userId,profileName,Modifier,imageSize.dp, iconContent = userStatusIconContent)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left after the image and the 16 dp
        // spacer, and the column is centred vertically against the image.
        Column(modifier = Modifier.fillMaxWidth().weight(1f).align(Alignment.CenterVertically)) {
            Row {
                // weight(1f, false) lets the name take only its own width, so indicators sit right
                // after it, yet caps it so a long name ellipsizes instead of pushing the
                // indicators off the row.
                Text(
                    // The current user sees "You" instead of their own name
                    text = if (userId == cliqUser.zuid) stringResource(R.string.chat_sender_you) else profileName,
                    modifier = Modifier.weight(1f,false),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                additionalIndicatorContent()
            }
            // A null description skips both the spacer and the text, but an empty string still
            // adds the 2 dp gap; there is no maxLines, so long descriptions wrap.
            if(description != null) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = description,
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

/**
 * checked is not stored here: with checked = false a click sends true, and the next click sends
 * true again unless the caller has passed the new value back in.
 */
@Composable
fun UserContactItemWithRoundCheckBoxAtEnd(
    cliqUser: CliqUser,
    modifier: Modifier = Modifier,
    checked: Boolean,
    profileName: String,
    userId: String,
    imageSize: Float,
    onCheckedChange: ((Boolean) -> Unit),

) {
    // remember keeps one interaction source across recompositions, so the row and the check box
    // keep sharing the same instance.
    val source = remember {
        MutableInteractionSource()
    }

    // Clicking anywhere on the row toggles the check box; the source is shared with it
    Row(modifier = modifier.
    clickable(interactionSource = source, indication = null, onClick = {onCheckedChange(!checked)}), horizontalArrangement = Arrangement.Start){
        // Besides the weight that leaves the check box its width, only the required fields are
        // passed, so this row always uses the default padding and has no status icon or indicators.
        UserContactItem(
            cliqUser = cliqUser,
            modifier = Modifier.weight(1f),
            profileName = profileName,
            imageSize =imageSize,
            userId = userId
        )
        // The check box gets the same onCheckedChange as the row's click handler, so the caller
        // handles both paths in one place.
        RoundCheckBox(modifier = Modifier.align(Alignment.CenterVertically), checked =  checked, onCheckedChange = onCheckedChange, interactionSource = source)
    }

}
