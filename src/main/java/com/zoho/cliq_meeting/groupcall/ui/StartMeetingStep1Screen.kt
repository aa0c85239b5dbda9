/*
 * Builds the first step of a start-meeting form in Jetpack Compose. The form has a topic field, an
 * audio/video mode switch, an optional recording toggle, co-host and speaker lists, and a Next
 * button. StartMeetingScreenContainer reads and writes StartMeetingViewModel and holds the
 * saveable mode state. The section composables draw rows and report taps through callbacks, except
 * MeetingMode, which flips the MutableState it is given and returns the resulting GroupCallType.
 * Each composition of the container feeds that type back into the view model. Taps navigate to the
 * co-host, speaker and step-2 routes, while back clears focus, closes the meeting service and
 * finishes the activity.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material.icons.rounded.AssignmentInd
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.insets.imePadding
import com.google.accompanist.insets.navigationBarsPadding
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.constants.RecordingInitiateAccess
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.CustomSwitchButton
import com.zoho.cliq_meeting.groupcall.ui.components.Fab
import com.zoho.cliq_meeting.groupcall.ui.components.IconPosition
import com.zoho.cliq_meeting.groupcall.ui.components.ListsWithClickable
import com.zoho.cliq_meeting.groupcall.ui.components.ModeSwitchButton
import com.zoho.cliq_meeting.groupcall.ui.components.TextFieldWithWordCount
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenDivider
import com.zoho.cliq_meeting.groupcall.ui.theme.startMeetingScreenIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ContactUserType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

/**
 * Draws a co-host section and then a speaker section. Each section shows either a single tappable
 * invitation row when its list is empty, or a dimmed count header with an add button followed by
 * one removable row per user. The lists are only read here; adding and removing happen through the
 * callbacks, so the caller owns the data.
 */
@Composable
fun AddCoHostAndSpeakers(
    addCoHostClickAction: () -> Unit,
    removeCoHostIconClickAction: (User) -> Unit,
    addSpeakerClickAction: () -> Unit,
    removeSpeakerIconClickAction: (User) -> Unit,
    selectedCoHosts: ArrayList<User>,
    selectedSpeakers: ArrayList<User>
) {
    Column(
        modifier = Modifier
            .background(darkSurfacePlus1),
        verticalArrangement = Arrangement.Top
    ) {
        if (selectedCoHosts.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count picks a singular or plural string resource. A size of 1 uses
                // meeting_cohost_count_text with "1", and a size of 3 uses
                // meeting_cohosts_count_text with "3". The count is passed as a String format
                // argument.
                Text(
                    text = if (selectedCoHosts.size == 1)
                        stringResource(R.string.meeting_cohost_count_text, selectedCoHosts.size.toString())
                    else
                        stringResource(R.string.meeting_cohosts_count_text, selectedCoHosts.size.toString()),
                    color = lightOnPrimary,
                    style = titleMedium,
                    modifier = Modifier
                        .weight(2f)
                        .alpha(0.4f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                IconButton(
                    onClick = addCoHostClickAction,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.PersonAdd,
                        contentDescription = "add_co_host_icon"
                    )
                }
            }
            // Every co-host row, including the last, is followed by a divider indented 64dp. The
            // close icon hands that row's user to the removal callback.
            for (user in selectedCoHosts) {
                ListsWithClickable(user, Icons.Rounded.Close, lightOnPrimary) {
                    removeCoHostIconClickAction(user)
                }
                Divider(
                    modifier = Modifier
                        .padding(start = 64.dp)
                        .clipToBounds(),
                    color = startMeetingScreenDivider
                )
            }
        } else {
            // Because clickable comes before padding in the chain, the touch target includes the
            // 24dp vertical padding, not just the icon and text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = addCoHostClickAction)
                    .padding(start = 16.dp, top = 24.dp, end = 4.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.AssignmentInd,
                    contentDescription = "add_co_host_icon",
                    modifier = Modifier.size(24.dp),
                    tint = startMeetingScreenIconTint
                )

                Spacer(modifier = Modifier.width(24.dp))

                Text(
                    text = stringResource(R.string.meeting_add_cohost_text),
                    color = lightOnPrimary,
                    style = titleMedium,
                    modifier = Modifier.weight(1f)
                )
            }

            // The 64dp indent lines the divider up with the text: 16dp start padding + 24dp icon +
            // 24dp spacer = 64dp.
            Divider(
                color = startMeetingScreenDivider,
                startIndent = 64.dp
            )
        }

        // The speaker section mirrors the co-host section above, using the speaker strings, the
        // Campaign icon for the empty state and the speaker callbacks.
        if (selectedSpeakers.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (selectedSpeakers.size == 1)
                        stringResource(R.string.meeting_speaker_count_text, selectedSpeakers.size.toString())
                    else
                        stringResource(R.string.meeting_speakers_count_text, selectedSpeakers.size.toString()),
                    color = lightOnPrimary,
                    style = titleMedium,
                    modifier = Modifier
                        .weight(2f)
                        .alpha(0.4f)
                )

                Spacer(modifier = Modifier.width(8.dp))

                IconButton(
                    onClick = addSpeakerClickAction,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.PersonAdd,
                        contentDescription = "add_speaker_icon"
                    )
                }
            }
            // The divider rule looks up each user's position with indexOf, which compares by
            // equality. With three speakers, positions 0 and 1 get a divider and position 2 does
            // not.
            for (user in selectedSpeakers) {
                ListsWithClickable(user, Icons.Rounded.Close, lightOnPrimary) {
                    removeSpeakerIconClickAction(user)
                }
                // No divider after the last speaker
                if (selectedSpeakers.indexOf(user) != selectedSpeakers.size - 1) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 64.dp)
                            .clipToBounds(),
                        color = startMeetingScreenDivider
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = addSpeakerClickAction)
                    .padding(start = 16.dp, top = 24.dp, end = 4.dp, bottom = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Campaign,
                    contentDescription = "add_speaker_icon",
                    modifier = Modifier.size(24.dp),
                    tint = startMeetingScreenIconTint
                )

                Spacer(modifier = Modifier.width(24.dp))

                Text(
                    text = stringResource(R.string.meeting_add_speaker_text),
                    color = lightOnPrimary,
                    style = titleMedium,
                    modifier = Modifier.weight(1f)
                )
            }

        }
    }
}

/**
 * Shows an always-tappable "add participants" header, with a clear-all button when the list has
 * entries, followed by one removable row per participant.
 */
@Composable
fun AddParticipants(
    participantsList: ArrayList<User>,
    addParticipantsClickAction: () -> Unit,
    removeParticipantsClickAction: (User) -> Unit
) {
    Column(
        modifier = Modifier
            .background(darkSurfacePlus1),
        verticalArrangement = Arrangement.Top
    ) {
        // Bottom padding is 0 here. When the list is empty, the 12dp spacer further down supplies
        // the gap instead.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = addParticipantsClickAction)
                .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Rounded.PersonAdd,
                contentDescription = "add_co_host_icon",
                modifier = Modifier.size(24.dp),
                tint = startMeetingScreenIconTint
            )

            Spacer(modifier = Modifier.width(24.dp))

            Text(
                text = stringResource(R.string.meeting_add_participants_text),
                color = lightOnPrimary,
                style = titleMedium,
                modifier = Modifier.weight(1f)
            )

            Spacer(modifier = Modifier.width(8.dp))

            // A fixed 48dp box reserves the trailing slot, so the header keeps the same layout
            // whether or not the clear button is shown.
            Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                if (participantsList.isNotEmpty()) {
                    // The loop walks a copy of the list, so the removal callback can change the
                    // original list while the iteration is still running.
                    IconButton(
                        onClick = { ArrayList(participantsList).forEach { removeParticipantsClickAction(it) } },
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "remove_participants_icon"
                        )
                    }
                }
            }
        }
        if (participantsList.isNotEmpty()) {
            for (user in participantsList) {
                ListsWithClickable(user, Icons.Rounded.Close, lightOnPrimary) {
                    removeParticipantsClickAction(user)
                }
                // Each participant row is followed by a divider pushed 68dp in by a spacer; the
                // Divider itself has no indent of its own.
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(68.dp))

                    Divider(
                        modifier = Modifier.background(startMeetingScreenDivider)
                    )
                }
            }
        } else{
            Spacer(modifier = Modifier.height(12.dp))
        }

        // This divider, indented 64dp, is drawn in both cases and closes the section.
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(64.dp))

            Divider(
                modifier = Modifier.background(startMeetingScreenDivider)
            )
        }


    }
}

/**
 * Shows the meeting-mode row, where true in modeChecked means video and false means audio. Tapping
 * the row or the switch runs the same rule: flip the state and clear focus, or, when switching is
 * disabled, only show a toast. The return value is read during composition, so a flip triggers
 * recomposition and the caller receives the new type.
 */
@ExperimentalMaterialApi
@Composable
fun MeetingMode(
    modeChecked: MutableState<Boolean>,
    focusManager: FocusManager,
    disableSwitch: Boolean
): GroupCallType {
    val mInteractionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkSurfacePlus1)
            .clickable(
                interactionSource = mInteractionSource,
                indication = LocalIndication.current,
                enabled = true
            ) {
                // When switching is disabled, the toast names the mode the user cannot switch to.
                // For example, with only video allowed, modeChecked is true, so a tap reports that
                // audio is restricted.
                if (!disableSwitch) {
                    modeChecked.value = !modeChecked.value
                    // Clearing focus takes focus off the topic field when the mode changes.
                    focusManager.clearFocus()
                } else {
                    if (modeChecked.value) {
                        Toast.makeText(
                            CliqMeeting.context,
                            "Audio Meeting is restricted by your organization admin",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            CliqMeeting.context,
                            "Video Meeting is restricted by your organization admin",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.meeting_mode_text),
            color = lightOnPrimary,
            style = titleMedium,
            modifier = Modifier.weight(1f)
        )

        // The switch runs the same toggle-or-toast rule as the row, but takes its toast text from
        // string resources.
        ModeSwitchButton(modeChecked.value) {
            if (!disableSwitch) {
                modeChecked.value = !modeChecked.value
                focusManager.clearFocus()
            } else if (modeChecked.value) {
                Toast.makeText(
                    CliqMeeting.context,
                    CliqMeeting.context.getString(R.string.meeting_audio_restricted_text),
                    Toast.LENGTH_SHORT
                ).show()

            } else {
                Toast.makeText(
                    CliqMeeting.context,
                    CliqMeeting.context.getString(R.string.meeting_video_restricted_text),
                    Toast.LENGTH_SHORT
                ).show()

            }

        }
    }
    // A value of true maps to VIDEO and false maps to AUDIO.
    return if (modeChecked.value) GroupCallType.VIDEO else GroupCallType.AUDIO
}

/**
 * Shows a settings row whose only behavior is the permissions callback. The empty 48dp box matches
 * the trailing slot in AddParticipants, so the text widths line up.
 */
@Composable
fun MeetingPermissions(
    permissionsClickAction: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = permissionsClickAction)
            .background(darkSurfacePlus1)
            .padding(start = 16.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Rounded.Settings,
            contentDescription = "permissions_icon",
            modifier = Modifier.size(24.dp),
            tint = startMeetingScreenIconTint
        )

        Spacer(modifier = Modifier.width(24.dp))

        Text(
            text = stringResource(R.string.meeting_permissions_text),
            color = lightOnPrimary,
            style = titleMedium,
            modifier = Modifier.weight(1f)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Box(
            modifier = Modifier.size(48.dp)
        )
    }
}

/**
 * Shows the recording row as a stateless display. Both the row tap and the switch call
 * updateRecordingState, which decides whether anything changes, and recordChecked is drawn exactly
 * as passed in.
 */
@ExperimentalMaterialApi
@Composable
fun MeetingRecord(
    recordChecked: Boolean,
    updateRecordingState: () -> Unit
) {
    val mInteractionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(darkSurfacePlus1)
            .clickable(
                interactionSource = mInteractionSource,
                indication = LocalIndication.current,
                enabled = true,
                onClick = updateRecordingState
            )
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.meeting_recording_text),
            color = lightOnPrimary,
            style = titleMedium,
            modifier = Modifier.weight(1f)
        )

        CustomSwitchButton(recordChecked) { updateRecordingState() }
    }
}

/**
 * Screen root for step 1. It wires the view model into the sections, handles back and navigation,
 * and runs the setup effects.
 */
@ExperimentalMaterialApi
@Composable
fun StartMeetingScreenContainer(
    navController: NavController,
    startMeetingViewModel: StartMeetingViewModel
) {
    val context = LocalContext.current
    // The safe cast yields null when the context is not an Activity. In that case the finish()
    // calls below are skipped.
    val activity = context as? Activity
    val focusManager = LocalFocusManager.current
    // This requester is attached to the topic field, so the first visit can put focus there.
    val focusRequester = remember { FocusRequester() }



    // Keyed on Unit, this effect runs each time the screen enters composition, including returns
    // from the co-host, speaker or step-2 destinations. initStartMeetingStep1Page runs on every
    // entry, while firstVisitFlag in the view model limits createCallInit and the automatic focus
    // request to the first entry. The effect runs after composition, so the requester is already
    // attached to the field when requestFocus is called.
    LaunchedEffect(Unit) {
        startMeetingViewModel.initStartMeetingStep1Page()
        if (startMeetingViewModel.firstVisitFlag) {
            startMeetingViewModel.createCallInit()
            focusRequester.requestFocus()
            startMeetingViewModel.firstVisitFlag = false
        }
    }


    // The mode starts as audio (false). rememberSaveable keeps the choice across configuration
    // changes and back-stack returns.
    val modeChecked = rememberSaveable { mutableStateOf(false) }

    startMeetingViewModel.apply {
        // The effect re-runs whenever either permission flag changes, and only acts while the view
        // model's type is AUDIO. With video allowed and audio not, it sets true (video). With both
        // allowed, it sets false. When the type is already VIDEO, the switch is left untouched.
        LaunchedEffect(
            this.isVideoMeetingEnabled.value,
            this.isAudioMeetingEnabled.value
        ) {
            // Switch to video mode when only video meetings are allowed
            if (groupCallType == GroupCallType.AUDIO) {
                modeChecked.value = isVideoMeetingEnabled.value && !isAudioMeetingEnabled.value
            }
        }
    }


    val recordChecked = rememberSaveable {
        mutableStateOf(false)
    }

    // Back does the same as the top-bar arrow: it closes the meeting service, drops focus and
    // finishes the activity, rather than popping the navigation stack.
    BackHandler(
        enabled = true,
        onBack = {
            startMeetingViewModel.closeMeetingService()
            focusManager.clearFocus()
            activity?.finish()
        }
    )

    // imePadding keeps the content above the keyboard. A tap on any empty area clears focus, and
    // the pointerInput block is installed once because it is keyed on Unit.
    Column(
        modifier = Modifier
            .background(darkBackground)
            .fillMaxSize()
            .imePadding()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
        verticalArrangement = Arrangement.Top
    ) {
        Material3TopAppBar(
            topBarTitle = stringResource(R.string.meeting_start_call_button_text),
            topBarSubTitleSpace = {},
            navigationIcon = Icons.Rounded.ArrowBack,
            navigationClickAction = {
                startMeetingViewModel.closeMeetingService()
                focusManager.clearFocus()
                activity?.finish()
            },
            actions = {
                IconButton(
                    onClick = {
                        focusManager.clearFocus()
                        navController.navigate(GroupCallScreens.AddCoHostScreen.route)
                    },
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Settings,
                        contentDescription = "settings_icon"
                    )
                }
            }
        )

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The 80dp bottom padding lets the last rows scroll clear of the FAB, which is drawn
            // over this column in the same Box.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The field reads meetingTitle from the view model and writes each edit back to
                // it. The Next button's enabled state is derived from the same value.
                TextFieldWithWordCount(
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    stringResource(R.string.meeting_topic_text),
                    startMeetingViewModel.meetingTitle
                ) {
                    startMeetingViewModel.meetingTitle = it
                }

                // The type returned by MeetingMode is pushed into the view model on every
                // composition of this column. Switching is disabled when either mode is
                // disallowed; for example, audio allowed and video disallowed gives true.
                startMeetingViewModel.updateGroupCallType(
                    MeetingMode(
                        modeChecked = modeChecked,
                        focusManager = focusManager,
                        disableSwitch = !startMeetingViewModel.isAudioMeetingEnabled.value || !startMeetingViewModel.isVideoMeetingEnabled.value
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))




                // The recording row is shown only when the feature flag is on. A tap clears focus
                // and then acts on recordingInitiateAccess: ENABLED and DISABLED mean the admin
                // has fixed the setting, so only a long toast appears; USERCHOICE flips
                // recordingMeeting; any other value does nothing.
                if (startMeetingViewModel.isRecordingFeatureEnabled.value) {
                    MeetingRecord(
                        startMeetingViewModel.recordingMeeting,

                        updateRecordingState = {
                            focusManager.clearFocus()
                            when (startMeetingViewModel.recordingInitiateAccess.value) {
                                RecordingInitiateAccess.ENABLED -> {
                                    Toast.makeText(
                                        CliqMeeting.context,
                                        CliqMeeting.context.getString(R.string.meeting_recording_enabled_by_admin_text),
                                        Toast.LENGTH_LONG
                                    ).show()

                                }
                                RecordingInitiateAccess.DISABLED -> {
                                    Toast.makeText(
                                        CliqMeeting.context,
                                        CliqMeeting.context.getString(R.string.meeting_recording_disabled_by_admin_text),
                                        Toast.LENGTH_LONG
                                    ).show()

                                }
                                RecordingInitiateAccess.USERCHOICE -> {
                                    startMeetingViewModel.recordingMeeting =
                                        !startMeetingViewModel.recordingMeeting
                                }
                                else -> {}
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }


                // The sections receive copies of the view-model lists, so rendering iterates
                // snapshots. Each removal drops the user from the view-model list and also calls
                // removeSelectedUserFromList with the role and the user's userId.
                AddCoHostAndSpeakers(
                    addCoHostClickAction = {
                        focusManager.clearFocus()
                        navController.navigate(GroupCallScreens.AddCoHostScreen.route)
                    },
                    removeCoHostIconClickAction = { user ->
                        focusManager.clearFocus()
                        startMeetingViewModel.selectedCoHosts.remove(user)
                        startMeetingViewModel.removeSelectedUserFromList(
                            ContactUserType.COHOST,
                            user.userId
                        )
                    },
                    addSpeakerClickAction = {
                        focusManager.clearFocus()
                        navController.navigate(GroupCallScreens.AddSpeakerScreen.route)
                    },
                    removeSpeakerIconClickAction = { user ->
                        focusManager.clearFocus()
                        startMeetingViewModel.selectedSpeakers.remove(user)
                        startMeetingViewModel.removeSelectedUserFromList(
                            ContactUserType.SPEAKERS,
                            user.userId
                        )
                    },
                    selectedCoHosts = ArrayList(startMeetingViewModel.selectedCoHosts),
                    selectedSpeakers = ArrayList(startMeetingViewModel.selectedSpeakers)
                )
            }
            LocalFocusManager.current
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
                    .navigationBarsPadding()
            ) {
                // The button is enabled only when the trimmed topic is non-empty, so a topic of "
                // " keeps it disabled. A tap clears focus and navigates to step 2; the entered
                // data stays in the shared view model.
                Fab(
                    startMeetingViewModel.meetingTitle.text.trim().isNotEmpty(),
                    stringResource(R.string.meeting_next_button_text),
                    Icons.Rounded.ArrowForward,
                    iconPosition = IconPosition.TRAIL
                ) {
                    focusManager.clearFocus()
                    navController.navigate(GroupCallScreens.StartMeetingStep2Screen.route)
                }
            }
        }

    }
}
