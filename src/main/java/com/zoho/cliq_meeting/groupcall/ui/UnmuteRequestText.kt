/*
 * Shows the localized notice that the host would like to unmute the user in two forms: a
 * no-argument composable function object for content slots, and a plain composable function for
 * direct calls. Both share the string, lightOnSurface color, 14 sp normal weight, 0.25 sp letter
 * spacing, 16 dp start padding and 12 dp top and bottom padding, so they render the same.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurface


internal object UnmuteRequestText : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        androidx.compose.material.Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            text = stringResource(R.string.meeting_the_host_would_like_to_unmute_text),
            color = lightOnSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp
        )
    }
}

@Composable
internal fun UnmuteRequestText() {
    // The explicit end = 0.dp is the padding default, so this call adds nothing over the object's
    // version.
    Text(
        text =
        stringResource(
            id =
            R.string.meeting_the_host_would_like_to_unmute_text,
        ),
        modifier =
        Modifier.padding(
            start = 16.dp,
            top = 12.dp,
            bottom = 12.dp,
            end = 0.dp,
        ),
        color = lightOnSurface,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
    )
}
