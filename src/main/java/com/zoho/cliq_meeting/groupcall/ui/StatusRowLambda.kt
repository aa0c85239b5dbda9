/*
 * Composes a status line showing the view model's timer text and participant count. A 4dp spacer
 * comes first, then a vertically centred row: the timer, a small dot, a people icon and the count.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.height

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel

// Meeting timer followed by the participant count.
internal class StatusRowLambda(private val addAsDeviceViewmodel: AddAsDeviceViewModel) {
    @Composable
    fun invoke() {
        // This spacer is emitted before the Row, so it sits in the caller's layout as a 4dp gap
        // ahead of the row.
        Spacer(modifier = Modifier.height(4.dp))
        // Centring vertically keeps the 4dp dot and 16dp icon aligned with the text baseline area.
        Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
            // Both values are read through .value during composition, so the row shows whatever
            // they hold when it composes.
            Text(addAsDeviceViewmodel.meetingTimer.value, color = lightOnPrimary, style = bodySmall)
            Spacer(Modifier.width(8.dp))
            // The 4dp dot, with 8dp of space on each side, separates the timer from the count.
            Icon(Icons.Rounded.FiberManualRecord, "icon", Modifier.size(4.dp), lightOnPrimary)
            Spacer(modifier = Modifier.width(8.dp))
            Icon(Icons.Rounded.People, "icon", Modifier.size(16.dp), lightOnPrimary)
            Spacer(Modifier.width(4.dp))
            // The count is turned into a string because Text takes text, not a number.
            Text(addAsDeviceViewmodel.participantsCount.value.toString(), color = lightOnPrimary, style = bodySmall)
        }
    }
}
