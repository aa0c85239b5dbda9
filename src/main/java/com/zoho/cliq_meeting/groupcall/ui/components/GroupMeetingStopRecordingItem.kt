/*
 * Draws the content of a stop-recording menu entry. It shows a stop icon and a "Stop recording"
 * title, both in the error color, with the recording duration given at construction shown below
 * the title. Invoking the object emits these composables into the caller's row, so it must run
 * inside a composable context.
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
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError

internal class GroupMeetingStopRecordingItem(
    private val callRecordingDuration: String
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The icon tint matches the title colour so the entry reads as a destructive action.
        Icon(
            imageVector = Icons.Rounded.StopCircle,
            contentDescription = "stop_icon",
            tint = lightError,
        )
        // Horizontal gap that separates the icon from the text column.
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top
        ){
            Text(
                "Stop recording",
                color = lightError,
                style = labelLarge
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The duration text is shown exactly as passed, with no formatting here, in the muted
            // tint.
            Text(callRecordingDuration, color = dropDownIconTint, style = bodySmall)
        }
    }

}
