/*
 * Draws the end-call row of a menu inside a RowScope: a faded red call-end icon, a 12 dp gap, then
 * a label chosen from the view model's current role.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class EndCallItemContent(
    private val viewModel: ActiveSpeakerViewModel
) {
    @Composable
    fun RowScope.Content(){
        Icon(
            imageVector = Icons.Rounded.CallEnd,
            contentDescription = "End_call_icon",
            modifier = Modifier.size(20.dp).alpha(0.6f),
            tint = lightError
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(id = if(viewModel.currentUserRole.value == Role.HOST) R.string.meeting_end_call_text else R.string.meeting_leave_meeting_text),
            color = lightError,
            style = bodyMedium
        )
    }
}
