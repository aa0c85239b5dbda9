package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ViewCallRecordingsPermission
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenForwardArrow
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall

/**
 * Callers must also opt in to the experimental Material API to use this composable.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordings(
    selectedRecordingAccess: String, onClickAction: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
        verticalArrangement = Arrangement.Top
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickAction.invoke() }
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.Top) {

                Text(
                    text = stringResource(id = R.string.meeting_view_meeting_recording_text),
                    color = lightOnPrimary,
                    style = titleMedium,
                )

                Spacer(modifier = Modifier.height(2.dp))

                // Only the four known access values get a label, and the first match wins. Any
                // other string, including a value that differs only in case, leaves the subtitle
                // blank rather than failing.
                val accessText =

                    if (selectedRecordingAccess == ViewCallRecordingsPermission.Host.access) stringResource(
                        id = R.string.meeting_view_call_recordings_host_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.CoHost.access) stringResource(
                        id = R.string.meeting_view_call_recordings_cohost_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.Attendees.access) stringResource(
                        id = R.string.meeting_view_call_recordings_participants_text
                    )
                    else if (selectedRecordingAccess == ViewCallRecordingsPermission.Invitees.access) stringResource(
                        id = R.string.meeting_view_call_recordings_invitees_text
                    )
                    else ""

                Text(
                    text = accessText,
                    color = lightPrimary,
                    style = bodySmall
                )
            }

            Row(horizontalArrangement = Arrangement.Start) {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(
                    onClick = onClickAction,
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.cliq_meeting_ic_forward),
                        contentDescription = "",
                        tint = startMeetingScreenForwardArrow,
                        modifier = Modifier.rotate(180f).size(24.dp),
                    )

                }
            }
        }

        // The 16dp insets line the divider up with the text start and the arrow's visual end.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider

        )
    }

}
