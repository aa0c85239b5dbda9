/*
 * Draws the row content for the pending-requests menu entry: a hand icon at reduced opacity, a
 * 12dp gap, then a column with a fixed title and a subtitle that reports how many requests are
 * waiting. requestCount is read during composition, so the subtitle changes as requests arrive or
 * are handled. The receiver is RowScope, so it is meant to sit inside a DropdownMenuItem's row.
 * The icon and subtitle share darkOnSurfaceVariant, while the title uses lightOnPrimary.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.width

import com.zoho.chat.zohocalls.sizedAlphaModifier

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FrontHand
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun RowScope.ActiveSpeakerRequestItemContent(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    // The icon is tinted with the same color as the subtitle text below it.
    Icon(
        modifier = sizedAlphaModifier(20f, Modifier, 0.6f),
        imageVector = Icons.Rounded.FrontHand,
        contentDescription = "Request List Icon ",
        tint = darkOnSurfaceVariant
    )

    Spacer(modifier = Modifier.width(12.dp))

    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = stringResource(id = R.string.meeting_requests_text),
            style = bodyMedium,
            color = lightOnPrimary
        )
        Spacer(modifier = Modifier.height(2.dp))
        // A count of 1 uses its own string. Any other count, for example 3, is passed as the text
        // "3" into meeting_requests_count_text. A count of 0 would also go to that branch, but the
        // menu shows this row only when the count is above zero.
        if (activeSpeakersViewModel.requestCount.value == 1)
        {
            Text(
                text = stringResource(id = R.string.meeting_one_request_text),
                style = bodySmall,
                color = darkOnSurfaceVariant
            )
        } else {
            Text(
                text = stringResource(
                    id = R.string.meeting_requests_count_text,
                    "${activeSpeakersViewModel.requestCount.value}"
                ),
                style = bodySmall,
                color = darkOnSurfaceVariant
            )
        }
    }

}
