package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ViewCallRecordingsPermission
import com.zoho.cliq_meeting.groupcall.ui.theme.LightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.LightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

/**
 * Lists the four recording-access choices in a fixed order: host, co-host, participants, invitees.
 * A row is selected when its permission's access string equals selectedRecordingAccess exactly, so
 * a value matching none leaves every row unticked.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordingsBottomSheet(
    selectedRecordingAccess: String,
    onClickAction: (recordingAccess: String) -> Unit
){
    val hostText = stringResource(R.string.meeting_view_call_recordings_host_text)
    val hostSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Host.access)
    ViewCallRecordingsBottomSheetItems(
        text = hostText,
        itemSelected =hostSelected,
    ){
        // Fires even when this row is already selected, and passes the access string rather than
        // the permission entry.
        onClickAction(ViewCallRecordingsPermission.Host.access)
    }

    val cohostText = stringResource(R.string.meeting_view_call_recordings_cohost_text)
    val cohostSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.CoHost.access)
    ViewCallRecordingsBottomSheetItems(
        text = cohostText,
        itemSelected = cohostSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.CoHost.access)
    }

    val participantsText = stringResource(R.string.meeting_view_call_recordings_participants_text)
    val partiSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Attendees.access)
    ViewCallRecordingsBottomSheetItems(
        text = participantsText,
        itemSelected = partiSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.Attendees.access)
    }

    val inviteesText = stringResource(R.string.meeting_view_call_recordings_invitees_text)
    val inviteesSelected = (selectedRecordingAccess == ViewCallRecordingsPermission.Invitees.access)
    ViewCallRecordingsBottomSheetItems(
        text = inviteesText,
        itemSelected = inviteesSelected,
    ){
        onClickAction(ViewCallRecordingsPermission.Invitees.access)
    }
}

/**
 * One selectable row. itemSelected drives both the heavier title style and the trailing check
 * icon.
 */
@ExperimentalMaterialApi
@Composable
fun ViewCallRecordingsBottomSheetItems(
    text: String,
    itemSelected: Boolean,
    itemClickAction: () -> Unit
){
    DropdownMenuItem(
        onClick = itemClickAction,
        contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)
    ){
        // The full-width Box lets the text sit at the start and the check icon at the end of the
        // same row.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterStart),
                color = LightOnPrimary,
                style = if (itemSelected) titleMedium else bodyLarge
            )
            if (itemSelected) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = LightPrimary
                )
            }
        }
    }
}
