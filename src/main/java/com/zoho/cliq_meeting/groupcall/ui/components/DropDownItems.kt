/*
 * Supplies the contents of menu rows and the round choice icon for the meeting screens' menus, all
 * as Compose functions. Each public ...ItemContent function is a RowScope extension, so it can
 * only be called inside a Row, and it passes a rounded Material icon, a label from string
 * resources and a colour to the private MenuItem. The delete, end call and stop recording rows use
 * lightError; the others use lightOnPrimary, and the add-participant row lets the caller override
 * both colours. DropDownItemBody is separate: it reads its colours from MutableState objects the
 * caller owns and writes the selection and the menu's open flag back into them on tap.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PanTool
import androidx.compose.material.icons.rounded.Security
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/*
 * Row contents of the meeting's more-options menus: an icon at 0.6 alpha, a 12dp gap and the
 * label, with a second line for the rows that show a count or a time.
 */

@Composable
private fun RowScope.MenuItem(icon: ImageVector, text: String, color: Color, iconTint: Color = color, subText: String? = null) {
    // A null contentDescription marks the icon as decorative, so accessibility services read only
    // the label text. The tint is iconTint, which defaults to the label colour; only the
    // add-participant row can set a different one.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(20.dp).alpha(0.6f),
        tint = iconTint
    )
    Spacer(modifier = Modifier.width(12.dp))
    // The label and optional second line stack in a Column so that they share one start edge
    // beside the icon.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = text, color = color, style = bodyMedium)
        // A null subText leaves out both the 2dp spacer and the second Text, so single-line rows
        // take no extra height.
        if (subText != null) {
            Spacer(modifier = Modifier.height(2.dp))
            // The second line always uses darkOnSurfaceVariant, whatever the label colour. For
            // example, the stop recording row shows a red label with its duration in that muted
            // colour underneath.
            Text(text = subText, color = darkOnSurfaceVariant, style = bodySmall)
        }
    }
}

@Composable
fun RowScope.DownloadItemContent() =
    MenuItem(Icons.Rounded.Download, stringResource(R.string.meeting_download_text), lightOnPrimary)

@Composable
fun RowScope.DeleteItemContent() =
    MenuItem(Icons.Rounded.Delete, stringResource(R.string.meeting_delete_text), lightError)

/**
 * Parameters are passed positionally, so textColor becomes MenuItem's color and iconTint its
 * iconTint. Both default to lightOnPrimary.
 */
@Composable
fun RowScope.AddParticipantItemContent(iconTint: Color = lightOnPrimary, textColor: Color = lightOnPrimary) =
    MenuItem(Icons.Rounded.PersonAdd, stringResource(R.string.meeting_add_participants_text), textColor, iconTint)

@Composable
fun RowScope.EndCallItemContent() =
    MenuItem(Icons.Rounded.CallEnd, stringResource(R.string.meeting_end_call_text), lightError)

/**
 * The count is shown through toString() without any formatting, so 7 shows as "7" and 0 as "0".
 */
@Composable
fun RowScope.ParticipantsCountItemContent(participantsCount: Int) =
    MenuItem(
        Icons.Rounded.People,
        stringResource(R.string.meeting_participants_text),
        lightOnPrimary,
        subText = participantsCount.toString()
    )

/**
 * The duration text is shown exactly as given, under the stop recording label.
 */
@Composable
fun RowScope.RecordingItemContent(callRecordingDuration: String) =
    MenuItem(
        Icons.Rounded.StopCircle,
        stringResource(R.string.meeting_stop_recording_text),
        lightError,
        subText = callRecordingDuration
    )

@Composable
fun RowScope.RequestsItemContent(requestsSubText: String) =
    MenuItem(Icons.Rounded.PanTool, stringResource(R.string.meeting_requests_text), lightOnPrimary, subText = requestsSubText)

@Composable
fun RowScope.ChatWithPeopleItemContent() =
    MenuItem(Icons.Rounded.Chat, stringResource(R.string.meeting_chat_with_people_text), lightOnPrimary)

@Composable
fun RowScope.PermissionItemContent() =
    MenuItem(Icons.Rounded.Security, stringResource(R.string.meeting_permissions_text), lightOnPrimary)

@Composable
fun RowScope.AboutHostItemContent() =
    MenuItem(Icons.Rounded.Info, stringResource(R.string.meeting_about_host_text), lightOnPrimary)

/**
 * The round icon of a choice in a selection menu. Tapping it selects [text] and closes the menu.
 */
@Composable
internal fun DropDownItemBody(
    dropdownItemIconBackgroundColor: MutableState<Color>,
    dropdownItemIconContentColor: MutableState<Color>,
    selectedText: MutableState<String>,
    text: String,
    expanded: MutableState<Boolean>,
    borderColor: MutableState<Color>
) {
    // The background and the border both use CircleShape, so the 1dp outline follows the 32dp
    // circle. Because clickable comes last in the chain, the whole circle is the tap target.
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(dropdownItemIconBackgroundColor.value, CircleShape)
            .border(BorderStroke(1.dp, borderColor.value), CircleShape)
            .clickable {
                // Both values are MutableState, so writing them recomposes every reader. The
                // selected text changes and the menu closes in the same click.
                selectedText.value = text
                expanded.value = false
            },
        contentAlignment = Alignment.Center
    ) {
        // Only the first character is shown, uppercased, so "medium" shows "M". An empty text
        // gives an empty string, which leaves the circle blank.
        Text(
            text = text.take(1).uppercase(),
            color = dropdownItemIconContentColor.value,
            style = bodySmall
        )
    }
}
