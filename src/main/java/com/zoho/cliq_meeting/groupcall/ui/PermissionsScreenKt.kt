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
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.permissionsScreenText
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

// This file holds part of the permissions screen's top-level composables.
// This part covers the chat access row and the gestures row: each shows a
// title, a description, and either a loading indicator or a switch.
@Composable
@ExperimentalMaterialApi
fun ChatAccess(chatAccessPermission: Boolean, onCheckedChange: (Boolean) -> Unit, chatAccessPermissionLoading: Boolean) {
    // The whole row is clickable and requests the opposite of the current value, so tapping the
    // text works like flipping the switch; the click stays active while loading.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onCheckedChange.invoke(!chatAccessPermission) }
        .padding(top = 15.dp, bottom = 15.dp, start = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // As the only weighted child, this column takes all width left after the control, so the
        // exact weight value does not matter and long descriptions wrap instead of pushing the
        // switch off screen.
        Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top) {
            Text(stringResource(R.string.meeting_chat_access_text), color = lightOnPrimary, style = titleMedium)
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(R.string.meeting_chat_access_description_text), color = permissionsScreenText, style = bodySmall)
        }
        Row(horizontalArrangement = Arrangement.Start) {
            // Keeps an 8dp gap between the text and the control.
            Spacer(modifier = Modifier.width(8.dp))
            // While a change is pending the spinner replaces the switch, so the row click is the
            // only input during loading.
            if (chatAccessPermissionLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else CustomSwitchButton(
                chatAccessPermission,
                onCheckedChange
            )
        }
    }
}

/**
 * Same layout and behaviour as ChatAccess, with the gestures strings and state.
 */
@Composable
@ExperimentalMaterialApi
fun Gestures(gesturesPermission: Boolean, onCheckedChange: (Boolean) -> Unit, gesturesPermissionLoading: Boolean) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onCheckedChange.invoke(!gesturesPermission) }
        .padding(top = 15.dp, bottom = 15.dp, start = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top) {
            Text(stringResource(R.string.meeting_gestures_text), color = lightOnPrimary, style = titleMedium)
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(R.string.meeting_gesture_description_text), color = permissionsScreenText, style = bodySmall)
        }
        Row(horizontalArrangement = Arrangement.Start) {
            Spacer(modifier = Modifier.width(8.dp))
            if (gesturesPermissionLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else CustomSwitchButton(
                gesturesPermission,
                onCheckedChange
            )
        }
    }
}
