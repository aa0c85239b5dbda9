/*
 * Draws a people icon followed by a two-line text column, with a fixed "Participants" label above
 * the count shown as "<n> people". The RowScope receiver means the caller's Row lays the icon and
 * column out side by side, and the count line reuses the icon's tint so both share one colour.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

@Composable
fun RowScope.GroupMeetingParticipantsItem(participantsCount: Int){
    Icon(
        imageVector = Icons.Rounded.People,
        contentDescription = "participants_list",
        tint = dropDownIconTint
    )
    Spacer(modifier = Modifier.width(12.dp))
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = "Participants",
            color = lightOnPrimary,
            style = labelLarge
        )
        // The 2 dp gap keeps the count line visually grouped with its label.
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = "$participantsCount people",
            color = dropDownIconTint,
            style = bodySmall
        )
    }
}
