/*
 * Draws a row of user avatars that overlap by 4dp through negative spacing, followed by a "+N"
 * circle when there are more users than fit. Each avatar and the count circle get a 1dp ring in
 * the outer ring colour, so overlapping circles stay visually separate. The preview renders sample
 * content inside the app theme.
 */
package com.zoho.chat.ui.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.chat.adapter.getWhite2SurfaceColor
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.User

/**
 * Used only as the default cap for maxVisibleCount, which is further limited to the list size.
 */
private const val MAX_VISIBLE_USERS = 4
@Composable
fun HorizontalOverlappingUsers(@SuppressLint("ModifierParameter") modifier : Modifier = Modifier, cliqUser : CliqUser, userDpSize : Dp, usersList : List<User>,
                               userIconOuterRingColor : Color = getWhite2SurfaceColor(),
                               maxVisibleCount: Int =  minOf(MAX_VISIBLE_USERS, usersList.size)
                               ){
    // An empty list draws nothing, not even an empty Row.
    if(usersList.isEmpty()) return
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(-4.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The minOf keeps indexing inside the list even if a caller passes maxVisibleCount above
        // its size. For example, 6 users with a cap of 4 draws indices 0 to 3.
        for(userIndex in 0 until minOf(usersList.size, maxVisibleCount)){
            UserProfileImage(cliqUser = cliqUser,
                userId = usersList[userIndex].zuid,
                profileName = usersList[userIndex].displayName,
                modifier = Modifier
                    .background(userIconOuterRingColor, CircleShape)
                    .padding(1.dp)
                ,
                size = userDpSize)
        }
        // Continuing that example, 6 users with 4 visible shows a circle reading "+2".
        if(usersList.size > maxVisibleCount){
            // Converting from dp makes the count render at 12dp whatever the font scale, so it
            // fits the fixed-height circle.
            val textFontSize = with(LocalDensity.current){
                12.dp.toSp()
            }
            val circleBackgroundColor = MaterialTheme.cliqColors.surface.grey
            // Keyed on both values, so the label is rebuilt when either one changes.
            val remainingUsersText = remember(usersList.size, maxVisibleCount) { "+${usersList.size - maxVisibleCount}"}
            val circleShape = CircleShape
            val countTextColor = getTertiaryTextColor()
            // The order of modifiers matters: ring colour, then 1dp padding, then the grey fill
            // over at least userDpSize. The minimum width lets the circle widen for longer counts.
            Box(modifier = Modifier
                .background(userIconOuterRingColor, circleShape)
                .padding(1.dp)
                .requiredSizeIn(minWidth = userDpSize, minHeight = userDpSize)
                .height(userDpSize)
                .background(color = circleBackgroundColor, shape = circleShape)
                .padding(5.dp),
                contentAlignment = Alignment.Center){
                // The unbounded wrap lets the text measure beyond the 5dp inner padding rather
                // than being clipped.
                Text(
                    text = remainingUsersText,
                    modifier = Modifier.wrapContentSize(unbounded = true)
                        .align(Alignment.Center),
                    color = countTextColor,
                    fontSize = textFontSize,
                    textAlign = TextAlign.Center,
                    lineHeight = 0.sp,
                )
            }
        }
    }
}

@Preview
@Composable
fun HorizontalOverlappingUsersPreview(){
    CliqTheme(themeId = 1) {
        HorizontalOverlappingUsersPreviewContent()
    }
}
