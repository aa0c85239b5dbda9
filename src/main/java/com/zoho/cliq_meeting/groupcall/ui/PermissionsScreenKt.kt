/*
 * Renders the settings sections of the meeting permissions screen with Jetpack Compose: a block of
 * four on/off rows and a block of two rows for screen-share and grid-view access. Every composable
 * here is stateless. Current values, loading flags and click callbacks all come from the caller,
 * and a tap only invokes a callback, so the screen changes only after the caller passes new values
 * back in and Compose recomposes. The toggle block stacks its rows in a fixed order, each followed
 * by a divider. The access block turns two lists of selected access values into comma-separated
 * summaries ordered by orderedAccessPermissions.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.background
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
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.domain.entities.orderedAccessPermissions
import com.zoho.cliq_meeting.groupcall.ui.components.CustomSwitchButton
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.permissionsScreenText
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

// This file holds part of the permissions screen's top-level composables.
// This part covers the chat access row and the gestures row: each shows a
// title, a description, and either a loading indicator or a switch.
@Composable
@ExperimentalMaterialApi
fun ChatAccess(chatAccessPermission: Boolean, onCheckedChange: (Boolean) -> Unit, chatAccessPermissionLoading: Boolean) {
    // Because clickable comes before padding in the modifier chain, the whole padded row is the
    // touch target. A row tap sends the negated current value, so with chatAccessPermission = true
    // it calls onCheckedChange(false). The switch below is handed the same callback, so both paths
    // report through one function.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onCheckedChange.invoke(!chatAccessPermission) }
        .padding(top = 15.dp, bottom = 15.dp, start = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // As the only weighted child, this column takes all the width left after the unweighted
        // control area is measured, so a long description wraps instead of pushing the switch off
        // the row.
        Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top) {
            Text(stringResource(R.string.meeting_chat_access_text), color = lightOnPrimary, style = titleMedium)
            Spacer(modifier = Modifier.height(2.dp))
            Text(stringResource(R.string.meeting_chat_access_description_text), color = permissionsScreenText, style = bodySmall)
        }
        Row(horizontalArrangement = Arrangement.Start) {
            // Keeps an 8dp gap between the text and the control even when the description fills
            // its column.
            Spacer(modifier = Modifier.width(8.dp))
            // While chatAccessPermissionLoading is true, a 24dp white spinner replaces the switch,
            // so the row shows no on/off value until the caller clears the flag.
            if (chatAccessPermissionLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else CustomSwitchButton(
                chatAccessPermission,
                onCheckedChange
            )
        }
    }
}


@Composable
@ExperimentalMaterialApi
fun Gestures(gesturesPermission: Boolean, onCheckedChange: (Boolean) -> Unit, gesturesPermissionLoading: Boolean) {
    // Uses the same layout and toggle rule as the chat row, with its own strings and flag; a row
    // tap with gesturesPermission = false calls onCheckedChange(true).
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
            // The spinner takes the switch's place only for as long as gesturesPermissionLoading
            // stays true.
            if (gesturesPermissionLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else CustomSwitchButton(
                gesturesPermission,
                onCheckedChange
            )
        }
    }
}

/**
 * Each setting arrives as a value plus its callback, and the four loading flags follow at the end
 * in the order waiting room, chat, whiteboard, gestures. Callers that pass them by position must
 * keep that order.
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
    // The background is a fixed color literal rather than a theme value, unlike the
    // darkSurfacePlus1 background of the access block below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
        verticalArrangement = Arrangement.Top
    ) {
        // Passes the state, its callback and its loading flag straight through without changing
        // them.
        WaitingRoomPermission(waitingRoomPermission = waitingRoomPermissionState, onCheckedChange = waitingRoomPermissionOnChecked,
            waitingRoomPermissionLoading)

        // Each divider is inset 16dp on both sides to line up with the rows' horizontal padding.
        // One follows every row, including the last, so four rows yield four dividers.
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider)

        // The loading flag is passed by position after two named arguments. Kotlin accepts this
        // because it sits in its own place, third in ChatAccess's parameter list.
        ChatAccess(
            chatAccessPermission = chatAccessPermission,
            onCheckedChange = chatAccessPermissionOnChecked,
            chatAccessPermissionLoading
        )
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider)

        WhiteboardPermission(
            whiteBoardPermission = whiteBoardPermission,
            onCheckedChange = whiteBoardPermissionOnChecked,
            whiteBoardPermissionLoading
        )
        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider)

        // All three arguments are named here, so their order in this call could change without
        // effect.
        Gestures(gesturesPermission = gesturesPermission,
            onCheckedChange = gesturesPermissionOnChecked,
            gesturesPermissionLoading = gesturesPermissionLoading)

        Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider)
    }
}

// Screen-share and grid-view access rows; each row lists the selected access
// levels in the fixed permission order.
@ExperimentalMaterialApi
@Composable
fun ScreenShareAndGridView(
    selectedScreenShareAccess: SnapshotStateList<String>,
    selectedGridViewAccess: SnapshotStateList<String>,
    screenShareClickAction: () -> Unit,
    gridViewClickAction: () -> Unit
) {
    // Reading the SnapshotStateList contents during composition subscribes this composable to
    // them, so adding or removing an access value redraws the summaries.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(darkSurfacePlus1),
        verticalArrangement = Arrangement.Top
    ) {
        // The end padding is 4dp rather than 16dp because the 48dp icon button centers its 24dp
        // chevron, leaving 12dp on each side. 4 + 12 gives the same 16dp visual inset as the
        // start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = screenShareClickAction)
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.meeting_start_screenshare_text),
                    color = lightOnPrimary,
                    style = titleMedium
                )

                // With nothing selected, neither the spacer nor the summary is emitted, so the row
                // shows only its title.
                if (selectedScreenShareAccess.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))

                    val screenShareAccessListItems = mutableListOf<String>()
                    // Iterating orderedAccessPermissions instead of the selected list fixes the
                    // label order and ignores duplicates or unlisted values in the selection. If
                    // the selection holds ExternalUser's access and then CoHost's, the summary
                    // still follows the order of orderedAccessPermissions.
                    orderedAccessPermissions.forEach { access ->
                        if (selectedScreenShareAccess.contains(access)) {
                            // An entry that matches none of the three access values adds no label,
                            // because this when has no else branch.
                            when(access) {
                                ScreenShareAndGridViewPermissions.CoHost.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_cohost_text))
                                ScreenShareAndGridViewPermissions.SameOrg.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_same_org_text))
                                ScreenShareAndGridViewPermissions.ExternalUser.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_external_user_text))
                            }
                        }
                    }

                    // With one match, the text is a single label. With two matches it reads
                    // "label1, label2", in the order collected above.
                    Text(
                        text = screenShareAccessListItems.joinToString(", "),
                        color = lightPrimary,
                        style = bodySmall
                    )
                }
            }

            Row {
                Spacer(modifier = Modifier.width(8.dp))
                // The chevron runs screenShareClickAction, the same action as the row itself, so a
                // tap on either lands in the same handler.
                IconButton(onClick = screenShareClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "right",
                        tint = lightPrimary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }

        // This is the only divider in the block; no divider follows the grid-view row.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = startMeetingScreenDivider
        )

        // Mirrors the screen-share row: it reads selectedGridViewAccess and fires
        // gridViewClickAction, with the same padding arithmetic for the chevron.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = gridViewClickAction)
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.meeting_access_grid_view_text),
                    color = lightOnPrimary,
                    style = titleMedium
                )

                if (selectedGridViewAccess.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))

                    // This list is local to the grid-view block and holds grid-view labels,
                    // despite sharing its name with the list above.
                    val screenShareAccessListItems = mutableListOf<String>()
                    // Grid-view labels follow the same fixed order and skip rules as the
                    // screen-share summary.
                    orderedAccessPermissions.forEach { access ->
                        if (selectedGridViewAccess.contains(access)) {
                            when(access) {
                                ScreenShareAndGridViewPermissions.CoHost.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_cohost_text))
                                ScreenShareAndGridViewPermissions.SameOrg.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_same_org_text))
                                ScreenShareAndGridViewPermissions.ExternalUser.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_external_user_text))
                            }
                        }
                    }

                    // The summary is the collected grid-view labels joined with ", ".
                    Text(
                        text = screenShareAccessListItems.joinToString(", "),
                        color = lightPrimary,
                        style = bodySmall
                    )
                }
            }

            Row {
                Spacer(modifier = Modifier.width(8.dp))
                // The chevron runs the same gridViewClickAction as the surrounding row.
                IconButton(onClick = gridViewClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "right",
                        tint = lightPrimary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
