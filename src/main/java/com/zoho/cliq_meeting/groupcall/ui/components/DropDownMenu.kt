/*
 * Builds three call-screen dropdown menus and a preview that stacks them on a dark background.
 * Each menu uses the same pattern. A full-width light box labeled "click here" toggles a
 * remembered expanded flag and records its own measured size. That box anchors a DropdownMenu
 * whose width is taken from the measured width, so the menu lines up with the box. Every item only
 * forwards its click to a caller-supplied lambda and none resets expanded, so the menu closes only
 * on another tap of the box or a dismiss request.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.zoho.cliq_meeting.groupcall.ui.theme.customButtonDisabledContent
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * Renders each menu once with empty callbacks so all three can be compared in the IDE preview; the
 * group menu gets 250 participants, "20:45" and 132 requests, which takes the capped "99+
 * requests" branch.
 */
@Composable
@Preview(showBackground = true)
fun DropDownPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "1. VideoPlayerDropDownMenu", modifier = Modifier.padding(8.dp),
            color = lightOnPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold
        )
        VideoPlayerDropDownMenu({}, {})

        Divider(modifier = Modifier.padding(22.dp))
        Text(
            text = "2. OneToOneMoreOption", modifier = Modifier.padding(8.dp),
            color = lightOnPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold
        )
        OneToOneMoreOption(true, {}, {})

        Divider(modifier = Modifier.padding(22.dp))
        Text(
            text = "3. GroupMeetingHostMoreOption", modifier = Modifier.padding(8.dp),
            color = lightOnPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold
        )
        GroupMeetingHostMoreOption(
            250,
            "20:45",
            132,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

/**
 * Two-item menu whose size and expanded state are remembered per call site, so each instance keeps
 * its own open state across recompositions.
 */
@Composable
fun VideoPlayerDropDownMenu(
    downloadClickAction: () -> Unit,
    deleteClickAction: () -> Unit
) {
    // Starts at Size.Zero, so the menu width would be 0 dp before the first layout; the menu can
    // only open after a tap on the laid-out box, by which time onGloballyPositioned has stored the
    // box's pixel size.
    var size by remember { mutableStateOf(Size.Zero) }
    var expanded by remember { mutableStateOf(false) }

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { size = it.size.toSize() }
                .background(lightOnPrimary)
                .clickable { expanded = !expanded }
                .padding(16.dp)
        ) {
            Text("click here")
            Spacer(Modifier.height(16.dp))
            // toDp converts the stored pixel width using the current density; for example, 1080 px
            // at density 3 becomes 360 dp.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(with(LocalDensity.current) { size.width.toDp() })
                    .background(darkSurfacePlus3)
            ) {

                // Items take 16 dp horizontal and 14 dp vertical padding; the click runs only the
                // passed action and leaves the menu open.
                DropdownMenuItem(
                    onClick = { downloadClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    DownloadItemContent()
                }
                DropdownMenuItem(
                    onClick = { deleteClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    DeleteItemContent()
                }

            }
        }
    }
}

/**
 * A true disableAddParticipant both greys the add-participant row and sets enabled to false, so
 * taps on it never reach addParticipantClickAction, while the end-call row stays active.
 */
@Composable
fun OneToOneMoreOption(
    disableAddParticipant: Boolean,
    addParticipantClickAction: () -> Unit,
    endCallClickAction: () -> Unit
) {
    // When disabled, the icon uses dropDownIconTint and the text uses customButtonDisabledContent;
    // when enabled, both use lightOnPrimary, the same colors the group menu always passes.
    val addParticipantIconColor =
        if (!disableAddParticipant) lightOnPrimary else dropDownIconTint
    val addParticipantTextColor =
        if (!disableAddParticipant) lightOnPrimary else customButtonDisabledContent

    var size by remember { mutableStateOf(Size.Zero) }
    var expanded by remember { mutableStateOf(false) }

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { size = it.size.toSize() }
                .background(lightOnPrimary)
                .clickable { expanded = !expanded }
                .padding(16.dp)
        ) {
            Text("click here")
            Spacer(Modifier.height(16.dp))
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(with(LocalDensity.current) { size.width.toDp() })
                    .background(darkSurfacePlus3)
            ) {
                DropdownMenuItem(
                    onClick = { addParticipantClickAction() },
                    enabled = !disableAddParticipant,
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    AddParticipantItemContent(
                        iconTint = addParticipantIconColor,
                        textColor = addParticipantTextColor
                    )
                }
                DropdownMenuItem(
                    onClick = { endCallClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    EndCallItemContent()
                }
            }
        }
    }
}

/**
 * Host menu with eight rows, each wired to one lambda; participantsCount and callRecordingDuration
 * are passed straight to their rows for display, and only requestsCount is turned into text here.
 */
@Composable
fun GroupMeetingHostMoreOption(
    participantsCount: Int,
    callRecordingDuration: String,
    requestsCount: Int,
    participantsListClickAction: () -> Unit,
    endCallClickAction: () -> Unit,
    stopRecordClickAction: () -> Unit,
    requestsClickAction: () -> Unit,
    addParticipantClickAction: () -> Unit,
    chatWithPeopleClickAction: () -> Unit,
    permissionClickAction: () -> Unit,
    aboutHostClickAction: () -> Unit
) {
    var size by remember { mutableStateOf(Size.Zero) }
    var expanded by remember { mutableStateOf(false) }
    // Counts above 99 are capped and get the plus sign:
    // 98 gives "98 requests", 99 gives "99 requests", and 132 gives "99+ requests".
    val requestsSubText = if (requestsCount <= 99) {
        "$requestsCount requests"
    } else {
        "99+ requests"
    }

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { size = it.size.toSize() }
                .background(lightOnPrimary)
                .clickable { expanded = !expanded }
                .padding(16.dp)
        ) {
            Text("click here")
            Spacer(Modifier.height(16.dp))
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(with(LocalDensity.current) { size.width.toDp() })
                    .background(darkSurfacePlus3)
            ) {
                // Rows that show a count or duration use 6 dp vertical padding instead of the 14
                // dp used by the plain rows.
                DropdownMenuItem(
                    onClick = { participantsListClickAction() },
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
                ) {
                    ParticipantsCountItemContent(participantsCount = participantsCount)
                }
                DropdownMenuItem(
                    onClick = { endCallClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    EndCallItemContent()
                }
                // A 1 dp divider in darkBackground sets the participants and end-call rows apart
                // from the recording and action rows below.
                Divider(modifier = Modifier
                    .height(1.dp)
                    .background(darkBackground))
                // The duration string is shown exactly as given, with no parsing or formatting
                // here, and a tap calls stopRecordClickAction.
                DropdownMenuItem(
                    onClick = { stopRecordClickAction() },
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
                ) {
                    RecordingItemContent(callRecordingDuration = callRecordingDuration)
                }
                DropdownMenuItem(
                    onClick = { requestsClickAction() },
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
                ) {
                    // Gets the text built above; negative counts also take the first branch, so -1
                    // shows as "-1 requests".
                    RequestsItemContent(requestsSubText = requestsSubText)
                }
                // Unlike the one-to-one menu, this row has no enabled flag and always uses the
                // enabled colors.
                DropdownMenuItem(
                    onClick = { addParticipantClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    AddParticipantItemContent(
                        iconTint = lightOnPrimary,
                        textColor = lightOnPrimary
                    )
                }
                DropdownMenuItem(
                    onClick = { chatWithPeopleClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    ChatWithPeopleItemContent()
                }
                DropdownMenuItem(
                    onClick = { permissionClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    PermissionItemContent()
                }
                DropdownMenuItem(
                    onClick = { aboutHostClickAction() },
                    contentPadding = PaddingValues(16.dp, 14.dp, 16.dp, 14.dp)
                ) {
                    AboutHostItemContent()
                }
            }
        }
    }
}
