package com.zoho.chat.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.CliqUser

/**
 * Composable that displays a user's profile image with their display name below it.
 *
 * @param cliqUser The Cliq user context for accessing user information
 * @param modifier Optional modifier for the container
 * @param imageSize The size of the profile image
 * @param userId The user's ID
 * @param displayName The user's display name
 * @param onClick Lambda function to be called when the component is clicked
 * @param iconContent Optional content to display on the image
 */
@Composable
fun UserDpWithNameAtBottom(
    cliqUser: CliqUser,
    modifier: Modifier = Modifier,
    imageSize: Dp,
    userId: String,
    displayName: String,
    onClick: () -> Unit,
    iconContent: @Composable BoxScope.() -> Unit = {}
) {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // on every pass.
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable comes before width, so the whole 56.dp column is the tap target, covering both the
    // image and the name. With indication set to null, a press shows no ripple. The fixed width
    // also caps the name's line length.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    onClick()
                }
            )
            .width(56.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Profile image with optional icon content
        UserProfileImage(
            cliqUser = cliqUser,
            userId = userId,
            profileName = displayName,
            size = imageSize,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            iconContent = iconContent
        )

        // Keeps a 6.dp gap between the image and the name.
        Spacer(modifier = Modifier.height(6.dp))

        // Display name
        Text(
            text = displayName,
            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
