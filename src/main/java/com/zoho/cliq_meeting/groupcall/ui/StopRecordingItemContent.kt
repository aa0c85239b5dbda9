/*
 * Draws the stop-recording row of a menu inside a RowScope: a faded red stop icon, a 12 dp gap,
 * and a column stacking the stop-recording label above the running recording time.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class StopRecordingItemContent(
    private val viewModel: ActiveSpeakerViewModel
) {
    @Composable
    fun RowScope.Content(){
        Icon(
            imageVector = Icons.Rounded.StopCircle,
            contentDescription = "stop recording icon",
            modifier = Modifier.size(20.dp).alpha(0.6f),
            tint = lightError
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Top arrangement and Start alignment keep the label and timer left-aligned at the top of
        // the column, so the timer sits directly under the label.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.meeting_stop_recording_text),
                color = lightError,
                style = bodyMedium
            )
            // The 2 dp gap, together with the smaller, muted bodySmall style below, sets the timer
            // apart from the red label above it.
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = viewModel.recordingTimer.value,
                color = darkOnSurfaceVariant,
                style = bodySmall
            )
        }
    }
}
