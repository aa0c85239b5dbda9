/*
 * Compose building blocks for the pill-shaped chips of the group call screen, plus a design
 * preview that shows them. There is a clickable button chip with an optional icon before or after
 * its label, a display-only dark label chip, a gesture tally chip showing one or two gesture
 * counts with an optional cancel icon, and an avatar stack chip showing up to three user pictures
 * with the total count. All of them share a 24dp rounded shape and colours from the theme.
 * GestureChipSet hands each gesture to the private GestureBlock, which maps the gesture name to a
 * drawable. No chip holds state, and chips that take a callback report taps only through it.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.SignalCellularAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.MeetingUserDp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.gestureChipSetText
import com.zoho.cliq_meeting.groupcall.ui.theme.labelSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant

@Preview(showBackground = true)
@Composable
fun ChipSetsPreview() {
    // Remembered across recompositions so the preview column keeps its scroll position while it
    // shows every variant.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --- 1. Custom ChipSet ---
        Text(
            "1. Custom ChipSet",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text("a. Enabled", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // With IconPosition.NONE neither icon branch in CustomChipSet runs, so the icon passed
        // here is never drawn.
        CustomChipSet(
            enabled = true,
            text = "Text here",
            icon = Icons.Rounded.SignalCellularAlt,
            iconPosition = IconPosition.NONE
        ) {}
        Text("b. Lead Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        CustomChipSet(
            true,
            "Text here",
            Icons.Rounded.SignalCellularAlt,
            iconPosition = IconPosition.LEAD
        ) {}
        Text("c. Trail Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        CustomChipSet(
            true,
            "Text here",
            Icons.Rounded.SignalCellularAlt,
            iconPosition = IconPosition.TRAIL
        ) {}
        Text("d. Disabled", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // With enabled false the Button ignores taps and takes disabledBackgroundColor from the
        // colors set up in CustomChipSet.
        CustomChipSet(
            false,
            "Text here",
            Icons.Rounded.SignalCellularAlt,
            iconPosition = IconPosition.TRAIL
        ) {}

        Divider(modifier = Modifier.padding(22.dp))

        // --- 2. Dark Custom ChipSet ---
        Text(
            "2. Dark Custom ChipSet",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text("a. No Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // Because showIcon is false, the MicOff icon and the lightError tint passed here go
        // unused.
        DarkCustomChipSet("Text here", showIcon = false, Icons.Rounded.MicOff, lightError)
        Text("b. With Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        DarkCustomChipSet("Text here", showIcon = true, Icons.Rounded.MicOff, lightError)
        Spacer(modifier = Modifier.height(22.dp))
        Divider(modifier = Modifier.padding(22.dp))

        // --- 3. Gesture ChipSet ---
        Text(
            "3. Gesture ChipSet",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // showResetButton keeps its default of false, so no cancel icon is drawn and the empty
        // callback can never fire; the counts 1211 and 116 appear as plain digits.
        GestureChipSet(
            gesture1 = GestureData(GestureName.YES, 1211),
            gesture2 = GestureData(GestureName.NO, 116)
        ) {}
    }
}

/**
 * A Material Button shaped as a 24dp pill with a 1dp outline, whose label sits before, after or
 * without the given icon depending on iconPosition.
 */
@Composable
fun CustomChipSet(
    enabled: Boolean,
    text: String,
    icon: ImageVector,
    iconPosition: IconPosition,
    onClickAction: () -> Unit
)
{
    // Held as a lambda so the same icon setup serves both the lead and the trail branch; at most
    // one of those branches runs per composition.
    val localIcon:  @Composable () -> Unit = {
        Icon(imageVector = icon, contentDescription = "chipset_icon", modifier = Modifier.size(16.dp),
            tint = lightOnPrimary)
    }
    val shape = RoundedCornerShape(24.dp)
    // Only the background changes between enabled and disabled, because the label and the icon set
    // lightOnPrimary directly instead of taking the content colour.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = darkSurfacePlus3,
        contentColor = lightOnPrimary,
        disabledBackgroundColor = darkSurfacePlus1
    )
    // Button lays its content out in a row, so icon, spacer and text line up horizontally inside
    // 12dp side and 8dp vertical padding.
    Button(
        onClick = onClickAction, Modifier.background(darkSurfacePlus3, RoundedCornerShape(24.dp)), enabled = enabled,
        shape = shape, border = BorderStroke(1.dp, lightOnSurfaceVariant), colors = colors,
        contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
    ) {
        // LEAD gives icon, a 4dp gap, then text; TRAIL gives text, a 4dp gap, then icon; any other
        // value gives the text alone.
        if (iconPosition == IconPosition.LEAD) {
            localIcon()
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(text = text, color = lightOnPrimary, style = bodySmall)
        if (iconPosition == IconPosition.TRAIL) {
            Spacer(modifier = Modifier.width(4.dp))
            localIcon()
        }
    }
}


/**
 * A display-only label chip with no click handling; iconColor tints only the icon, and the text is
 * always lightOnPrimary.
 */
@Composable
fun DarkCustomChipSet(
    text: String,
    showIcon: Boolean,
    icon: ImageVector,
    iconColor: Color = lightOnPrimary
) {
    // The shadow comes before the background and uses the same 24dp shape, so the 2dp elevation
    // follows the rounded outline.
    Box(
        modifier = Modifier
            .height(28.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(24.dp)
            )
            .background(
                color = darkBackground,
                shape = RoundedCornerShape(24.dp)
            )
    ) {
        // The 6dp top and bottom padding inside the 28dp height leave 16dp (28 - 12), which fits
        // the 16dp icon.
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showIcon is false, both icon and iconColor are ignored and no gap is added.
            if (showIcon) {
                Icon(
                    icon,
                    "star_icon",
                    modifier = Modifier.size(16.dp),
                    tint = iconColor
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(text = text, color = lightOnPrimary, style = bodySmall)
        }
    }
}


/**
 * Only the cancel icon is wired to onClickAction, so with showResetButton false the chip takes no
 * taps at all.
 */
@Composable
fun GestureChipSet(
    gesture1: GestureData,
    gesture2: GestureData? = null, // second optional
    showResetButton: Boolean = false,
    onClickAction: () -> Unit
) {
    // 8dp of vertical padding inside the 32dp height leaves 16dp (32 - 16), matching the 16dp
    // gesture images; the border is drawn over the background using the same shape.
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(
                color = darkBackground,
                shape = RoundedCornerShape(24.dp)
            )
            .border(
                width = 1.dp,
                color = darkSurfacePlus3,
                shape = RoundedCornerShape(24.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(
                start = 12.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // first gesture
            GestureBlock(gesture1)

            // second gesture if provided
            gesture2?.let {
                // The 4dp gap is added only when a second gesture is present, so a single gesture
                // has no trailing space.
                Spacer(modifier = Modifier.width(4.dp))
                GestureBlock(it)
            }

            // reset button if needed
            if (showResetButton) {
                // A 12dp gap sets the cancel icon apart from the counts, and only the 16dp icon
                // itself responds to taps.
                Spacer(modifier = Modifier.width(12.dp))
                Icon(
                    imageVector = Icons.Rounded.Cancel,
                    contentDescription = "cancel_icon",
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onClickAction),
                    tint = lightOnPrimary
                )
            }
        }
    }
}

/**
 * Draws one gesture as a 16dp image followed by its count, with a 2dp gap between them.
 */
@Composable
private fun GestureBlock(data: GestureData) {
    // Each listed gesture name picks its own drawable, and any name not listed falls back to the
    // yes drawable.
    val painter = painterResource(
        id = when (data.gestureName) {
            GestureName.YES -> R.drawable.ic_meeting_yes_gesture
            GestureName.NO -> R.drawable.ic_meeting_no_gesture
            GestureName.SLOW -> R.drawable.ic_meeting_slow_gesture
            GestureName.FAST -> R.drawable.ic_meeting_fast_gesture
            GestureName.TIMEOUT -> R.drawable.ic_meeting_timeout_gesture
            else -> R.drawable.ic_meeting_yes_gesture
        }
    )

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The description comes from the lower-cased enum name; for example, GestureName.SLOW
        // gives "slow gesture".
        Image(
            painter = painter,
            contentDescription = "${data.gestureName.name.lowercase()} gesture",
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The count is printed with toString and no grouping, so 1211 shows as "1211".
        Text(
            text = data.gestureCount.toString(),
            color = gestureChipSetText,
            style = labelSmall
        )
    }
}

/**
 * The whole chip is one click target; clip comes first in the chain so the click ripple and the
 * background stay within the 24dp rounded shape.
 */
@Composable
fun ShowMoreChipset(user: List<User>, onClickAction: () -> Unit) {
    val shape = RoundedCornerShape(24.dp)
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .clip(shape = RoundedCornerShape(24.dp))
            .border(BorderStroke(1.dp, lightOnSurfaceVariant), shape)
            .clickable(onClick = onClickAction)
            .background(darkBackground)
    ) {
        Row(
            Modifier.padding(
                start = 13.33.dp, top = 8.dp, end = 8.dp, bottom = 8.dp
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            // overlapping avatars of at most three users
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy((-5.33).dp)) {
                // At most three avatars are drawn: five users give three avatars, and an empty
                // list gives none; the negative 5.33dp spacing makes each 16dp avatar overlap the
                // one before it.
                for (i in 0 until minOf(user.size, 3)) {
                    // Each avatar is clipped to a circle and ringed with a 1dp border in the chip
                    // background colour, so overlapping avatars stay visually apart.
                    MeetingUserDp(
                        user[i],
                        Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .border(1.dp, darkBackground, CircleShape),
                        Alignment.Center,
                        ContentScale.Crop, false,
                        1f, 16, null, false
                    )
                }
            }

            // A 3.33dp gap separates the avatar stack from the count text.
            Spacer(modifier = Modifier.width(3.33.dp))

            // Shows the full list size rather than the number of avatars drawn; for example, five
            // users show "5" next to three avatars.
            Text(
                text = user.size.toString(),
                color = lightOnPrimary,
                style = labelSmall
            )
        }
    }
}
