/*
 * Draws a pill-shaped check-in/out button: a 200x40dp box with a 2dp rounded border in the given
 * colour. It shows a spinner while the state is loading and the state's title text otherwise.
 * Clicks pass the current checked-in flag to the caller and are ignored while loading. A preview
 * renders the button with a sample state.
 */
package com.zoho.chat.remotework.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zoho.chat.ui.composables.dpToSp
import com.zoho.cliq.chatclient.remote_work.domain.entities.CheckInOutState

@Composable
fun RemoteCheckInOutButton(checkInOutState: CheckInOutState, contentColor: Color,onButtonClicked: (Boolean) -> Unit) {

    val modifier = with(Modifier.height(40.dp).width(200.dp)) {
        // Clipping before clickable keeps the ripple inside the rounded shape; a 20dp radius on a
        // 40dp height gives fully round ends.
        border(BorderStroke(2.dp, contentColor), RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable {
                // Ignoring taps while loading stops repeat requests. The callback gets the flag as
                // it is now, for example true when already checked in, and the caller decides what
                // that tap means.
                if (!checkInOutState.isLoading) {
                    onButtonClicked(checkInOutState.isCheckedIn)
                }
            }
            .testTag("Check In/Out Button")
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        if (checkInOutState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp),
                color = contentColor,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                fontSize = dpToSp(dp = 14.dp),
                text = checkInOutState.checkedInTitleText,
                color = contentColor,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Preview
@Composable
fun RemoteCheckInOutPreview() {
    val state = CheckInOutState(false,true)
    RemoteCheckInOutButton(
        checkInOutState = state,
        contentColor = if (state.isCheckedIn) androidx.compose.ui.graphics.Color.Red else androidx.compose.ui.graphics.Color.Green
    ) { }
}
