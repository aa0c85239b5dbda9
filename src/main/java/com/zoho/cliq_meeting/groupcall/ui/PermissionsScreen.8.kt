package com.zoho.cliq_meeting.groupcall.ui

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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.components.CustomSwitchButton
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.permissionsScreenText
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

// Clickable row with a label and description; shows a loading indicator or a switch.
@ExperimentalMaterialApi
@Composable
fun WaitingRoomPermission(
    waitingRoomPermission: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    waitingRoomPermissionLoading:Boolean
) {
    // Tapping anywhere on the row asks for the opposite of the current value, so the row and the
    // switch report a change through the same callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange(!waitingRoomPermission) })
            .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the only weighted child, so the text column gets all width left after the
        // trailing control is measured; the factor 2 has no effect on its own.
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = stringResource(R.string.meeting_waiting_room_text),
                color = lightOnPrimary,
                style = titleMedium
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = stringResource(R.string.meeting_waiting_room_description_text),
                color = permissionsScreenText,
                style = bodySmall
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            // Keeps a fixed 8dp gap so long text never touches the control.
            Spacer(modifier = Modifier.width(8.dp))
            // While loading, the spinner takes the place of the switch, so the switch cannot be
            // toggled until the caller clears the flag.
            if(waitingRoomPermissionLoading){
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }else{
                // The switch gets the same callback as the row, so both report the new value the
                // same way.
                CustomSwitchButton(waitingRoomPermission, onCheckedChange)
            }

        }
    }
}


// Clickable row with a label and description; shows a loading indicator or a switch.
@ExperimentalMaterialApi
@Composable
fun WhiteboardPermission(
    whiteBoardPermission: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    whiteBoardPermissionLoading:Boolean
) {
    // Same toggle rule as the waiting room row: a tap requests the negated value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onCheckedChange(!whiteBoardPermission) })
            .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only weighted child, so it fills the width the trailing control leaves free.
        Column(modifier = Modifier.weight(2f)) {
            Text(
                text = stringResource(R.string.meeting_whiteboard_text),
                color = lightOnPrimary,
                style = titleMedium
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                text = stringResource(R.string.meeting_whiteboard_description_text),
                color = permissionsScreenText,
                style = bodySmall
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            // The spinner replaces the switch until the caller clears the loading flag.
            if(whiteBoardPermissionLoading){
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }else{
                CustomSwitchButton(whiteBoardPermission, onCheckedChange)
            }

        }
    }
}
