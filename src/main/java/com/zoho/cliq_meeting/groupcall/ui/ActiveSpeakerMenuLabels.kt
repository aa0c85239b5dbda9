/*
 * Draws the icon-and-text labels for the overflow menu of the active-speaker screen. Each public
 * label is a RowScope extension, so it must be called inside a Row. All of them delegate to the
 * private MenuLabel, which lays out the icon, a 12dp gap, the title and an optional subtitle.
 * View-model values are read from state during composition, so a changed count, role or timer
 * recomposes its label.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.zohocalls.sizedAlphaModifier
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

/**
 * Destinations the overflow menu of the active-speaker screen opens, as routes of the meeting
 * navigation graph.
 */
internal object Routes {
    /**
     * The route names differ from the screens they open: SETTINGS opens the permissions screen,
     * ACCESS_LIST the participant list, and SPEAKERS_BOTTOM_SHEET the add-speaker screen.
     */
    object ActiveSpeakerScreen {
        val SPEAKERS_BOTTOM_SHEET = GroupCallScreens.AddSpeakerScreen.route
        val REQUEST_LISTING = GroupCallScreens.RequestListScreen.route
        val SETTINGS = GroupCallScreens.PermissionsScreen.route
        val ACCESS_LIST = GroupCallScreens.ParticipantListScreen.route
    }
}

/**
 * The title doubles as the icon's content description, so accessibility services announce the
 * entry by its title. The tint defaults to darkOnSurfaceVariant, and only the end-call and
 * stop-recording labels pass lightError.
 */
@Composable
private fun RowScope.MenuLabel(icon: ImageVector, title: String, subtitle: String? = null, tint: androidx.compose.ui.graphics.Color = darkOnSurfaceVariant) {
    Icon(
        imageVector = icon,
        contentDescription = title,
        modifier = sizedAlphaModifier(20f, Modifier, 0.6f),
        tint = tint
    )
    Spacer(modifier = Modifier.width(12.dp))
    Column(verticalArrangement = Arrangement.Top) {
        Text(text = title, style = bodyMedium, color = lightOnPrimary)
        // Without a subtitle, neither the 2dp spacer nor the second line is emitted, so title-only
        // entries stay one line tall.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = subtitle, style = bodySmall, color = darkOnSurfaceVariant)
        }
    }
}

/** Speakers entry: the title with the current number of speakers below it. */
@Composable
fun RowScope.ActiveSpeakerMenuLabel(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    // The count is turned into a string before formatting, so the resource placeholder receives
    // text; for example, a count of 3 is passed as "3".
    MenuLabel(
        Icons.Rounded.Mic,
        stringResource(id = R.string.meeting_speaker_text),
        stringResource(id = R.string.meeting_speakers_count_text, "${activeSpeakersViewModel.activeParticipantsCount.value}")
    )
}

/** The host ends the meeting for everyone; other roles only leave the call. */
@Composable
fun RowScope.EndCallMenuLabel(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    // Any value other than Role.HOST gets the end-call text. Both choices use the lightError tint.
    val title = if (activeSpeakersViewModel.currentUserRole.value == Role.HOST) {
        stringResource(id = R.string.meeting_end_meeting_text)
    } else {
        stringResource(id = R.string.meeting_end_call_text)
    }
    MenuLabel(Icons.Rounded.CallEnd, title, tint = lightError)
}

/** Stop entry shown while recording, with the running recording time below the title. */
@Composable
fun RowScope.StopRecordingMenuLabel(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    // The timer string from the view model becomes the subtitle, so each change to recordingTimer
    // recomposes this label.
    MenuLabel(
        Icons.Rounded.StopCircle,
        stringResource(id = R.string.meeting_stop_recording_text),
        activeSpeakersViewModel.recordingTimer.value,
        tint = lightError
    )
}

/**
 * This and the two labels below show a title only, with the default tint.
 */
@Composable
fun RowScope.StartRecordingMenuLabel() {
    MenuLabel(Icons.Rounded.FiberManualRecord, stringResource(id = R.string.meeting_start_recording_text))
}

@Composable
fun RowScope.MeetingSettingsContent() {
    MenuLabel(Icons.Rounded.Settings, stringResource(id = R.string.meeting_settings_text))
}

@Composable
fun RowScope.MeetingAccessListContent() {
    MenuLabel(Icons.Rounded.Lock, stringResource(id = R.string.meeting_access_list_text))
}
