package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.StartMeetingScreenDivider

/**
 * Stateless: each row shows the value passed in and reports toggles only through its callback, so
 * the caller must feed the new value back for a switch to move. Each loading flag applies only to
 * its own row.
 */
@ExperimentalMaterialApi
@Composable
fun PermissionsWithSwitch(
    waitingRoomPermissionState: Boolean,
    waitingRoomPermissionOnChecked: (isChecked: Boolean) -> Unit,

    chatAccessPermission: Boolean,
    chatAccessPermissionOnChecked: (isChecked: Boolean) -> Unit,

    whiteBoardPermission: Boolean,
    whiteBoardPermissionOnChecked: (isChecked: Boolean) -> Unit,

    gesturesPermission: Boolean,
    gesturesPermissionOnChecked: (isChecked: Boolean) -> Unit,

    waitingRoomPermissionLoading: Boolean,
    chatAccessPermissionLoading: Boolean,
    whiteBoardPermissionLoading: Boolean,
    gesturesPermissionLoading: Boolean

) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
        verticalArrangement = Arrangement.Top
    ) {
        // The loading flag is passed by position, so it binds to the third parameter of
        // WaitingRoomPermission and must stay in that slot there.
        WaitingRoomPermission(waitingRoomPermissionState = waitingRoomPermissionState, waitingRoomPermissionOnChecked = waitingRoomPermissionOnChecked,
            waitingRoomPermissionLoading)

        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = StartMeetingScreenDivider)

        ChatAccess(
            chatAccessPermission = chatAccessPermission,
            chatAccessPermissionOnChecked = chatAccessPermissionOnChecked,
            chatAccessPermissionLoading
        )
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = StartMeetingScreenDivider)

        WhiteboardPermission(
            whiteBoardPermission = whiteBoardPermission,
            whiteBoardPermissionOnChecked = whiteBoardPermissionOnChecked,
            whiteBoardPermissionLoading
        )
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = StartMeetingScreenDivider)

        Gestures(gesturesPermission = gesturesPermission,
            gesturesPermissionOnChecked = gesturesPermissionOnChecked,
            gesturesPermissionLoading = gesturesPermissionLoading)

        // A divider follows every row, the last included, so the list ends with a rule before
        // whatever sits below it.
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = StartMeetingScreenDivider)
    }
}
