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
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.domain.entities.orderedAccessPermissions
import com.zoho.cliq_meeting.groupcall.ui.theme.BodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.LightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.LightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.StartMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.theme.TitleMedium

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
    // Both rows share one background so the divider sits on a continuous surface.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(DarkSurfacePlus1),
        verticalArrangement = Arrangement.Top
    ) {
        // End padding is 4dp against 16dp at the start because the 48dp button around the 24dp
        // icon already adds space on the right.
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
                    color = LightOnPrimary,
                    style = TitleMedium
                )

                // An empty selection shows the title alone, with no spacer or blank subtitle.
                if (selectedScreenShareAccess.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))

                    val screenShareAccessListItems = mutableListOf<String>()
                    // Iterating the fixed order rather than the selection keeps labels in the same
                    // order however they were picked. Duplicates in the selection yield one label,
                    // and values outside the order are never shown.
                    orderedAccessPermissions.forEach { access ->
                        if (selectedScreenShareAccess.contains(access)) {
                            // No else branch, so an ordered value matching none of the three
                            // permissions adds no label.
                            when(access) {
                                ScreenShareAndGridViewPermissions.CoHost.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_cohost_text))
                                ScreenShareAndGridViewPermissions.SameOrg.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_same_org_text))
                                ScreenShareAndGridViewPermissions.ExternalUser.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_external_user_text))
                            }
                        }
                    }

                    // Labels are comma-joined. Two selected levels give "A, B", and one gives just
                    // its label.
                    Text(
                        text = screenShareAccessListItems.joinToString(", "),
                        color = LightPrimary,
                        style = BodySmall
                    )
                }
            }

            Row {
                Spacer(modifier = Modifier.width(8.dp))
                // The chevron runs the same action as the row's clickable, so tapping either opens
                // the same screen.
                IconButton(onClick = screenShareClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "right",
                        tint = LightPrimary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }

        // Inset by 16dp to line up with the rows' start padding.
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = StartMeetingScreenDivider
        )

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
                    color = LightOnPrimary,
                    style = TitleMedium
                )

                if (selectedGridViewAccess.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))

                    // This holds the grid-view labels. The mapping mirrors the screen-share block
                    // above, so both must change together when a permission is added.
                    val screenShareAccessListItems = mutableListOf<String>()
                    orderedAccessPermissions.forEach { access ->
                        if (selectedGridViewAccess.contains(access)) {
                            when(access) {
                                ScreenShareAndGridViewPermissions.CoHost.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_cohost_text))
                                ScreenShareAndGridViewPermissions.SameOrg.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_same_org_text))
                                ScreenShareAndGridViewPermissions.ExternalUser.access -> screenShareAccessListItems.add(stringResource(id = R.string.meeting_screenshare_gridview_external_user_text))
                            }
                        }
                    }

                    Text(
                        text = screenShareAccessListItems.joinToString(", "),
                        color = LightPrimary,
                        style = BodySmall
                    )
                }
            }

            Row {
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(onClick = gridViewClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "right",
                        tint = LightPrimary,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
