/*
 * Draws the full-screen view for a phone joined to a meeting as an extra device. It shows a
 * central mic toggle with rings or waves behind it, a status line above the toggle, a top bar with
 * an audio-source chip, a description with a switch-off button, and organizer snackbars. Every
 * visual choice is read from AddAsDeviceViewModel state values during composition, so a change to
 * those values recomposes the parts that read them. User actions go back out to the view model
 * (mic tap, snackbar dismiss), the activity (finish) or the bottom sheet state (show). Box
 * children draw in call order, so the background rings come first and everything after lies on
 * top.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.Headset
import androidx.compose.material.icons.rounded.PhoneInTalk
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.components.WavesAnimationSpeechDetection
import com.zoho.cliq_meeting.groupcall.ui.m3components.Material3TopAppBar
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.ringButtonDisabledContent
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.headLineSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.md_grey_68
import com.zoho.cliq_meeting.groupcall.ui.theme.md_white
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the collaborators the content needs for its whole life. scope exists only to run the
 * suspend show() of selectAudioSheetState from a click handler, which is not a coroutine. The
 * ExperimentalMaterialApi opt-in is required because ModalBottomSheetState is experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
class AddedAsDeviceScreenContent(
    private val addAsDeviceViewmodel: AddAsDeviceViewModel,
    private val activity: Activity,
    private val scope : CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState
) {
    /**
     * Declared as an extension on BoxWithConstraintsScope, so it can only be called inside a
     * BoxWithConstraints. That scope supplies maxHeight for the status text offset and the
     * Modifier.align calls used by every child below.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // When the mic is live, only the continuous wave animation is drawn behind the button. The
        // muted branch replaces it with static rings and, while speech is detected, a red wave.
        if (!addAsDeviceViewmodel.micMuted.value) {
            Box(
                modifier = Modifier.statusBarsPadding(),
                contentAlignment = Alignment.Center
            ) {
                // Arguments are passed to WavesAnimation as they stand; the colour is a fixed
                // literal, not a theme value.
                WavesAnimation(Color(0xFF172D37), 2f, 1)
            }

        } else {
            // drawCircle with no center argument uses the centre of the draw area. fillMaxSize
            // followed by statusBarsPadding puts that centre half a status bar inset below the box
            // centre. The mic button, wrapped in statusBarsPadding before size, is shifted by the
            // same half inset, so the rings stay concentric with it.
            Canvas(modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(), onDraw = {
                drawCircle(
                    color = md_grey_68,
                    radius = 72.dp.toPx(),
                    style = Stroke(2.dp.toPx())
                )

                drawCircle(
                    color = md_grey_68,
                    radius = 144.dp.toPx(),
                    style = Stroke(2.dp.toPx())
                )
            })
            // Only reached when muted, so this red wave signals that speech is picked up while the
            // mic is off. Clipping to a 144dp circle keeps the animation inside the inner ring,
            // whose 72dp radius is exactly that diameter.
            if (addAsDeviceViewmodel.isSpeaking.value) {
                Box(
                    modifier = Modifier
                        .statusBarsPadding()
                        .size(144.dp)
                        .align(Alignment.Center)
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Arguments are passed to WavesAnimationSpeechDetection as they stand.
                    WavesAnimationSpeechDetection(
                        color = lightError,
                        orientation = 1,
                        isFromAddDevice = true
                    )
                }
            }
        }

        //--------------Content-------------------------
        val buttonBackgroundColor by remember {
            // derivedStateOf re-runs only when a snapshot state it reads changes, and remember
            // without keys keeps one instance per call site. Worked cases: enabled and muted gives
            // lightError, enabled and live gives md_white, and disabled gives darkBackground
            // whatever the mute flag is.
            derivedStateOf {
                if (addAsDeviceViewmodel.enabled.value) {
                    if (addAsDeviceViewmodel.micMuted.value) lightError else md_white
                } else {
                    darkBackground
                }
            }
        }

        // Paired with the background above: muted shows md_white on lightError, and live shows
        // black on md_white. The disabled value matches the disabledContentColor given to the
        // button, so both paths agree.
        val buttonContentColor by remember {
            derivedStateOf {
                if (addAsDeviceViewmodel.enabled.value) {
                    if (addAsDeviceViewmodel.micMuted.value) md_white else Color.Black
                } else {
                    ringButtonDisabledContent
                }
            }
        }

        // The button's border is built here, not by ButtonDefaults, so the disabled case must be
        // handled here too. Muted gives a red ring, live gives darkOnSurfaceVariant, and disabled
        // gives ringButtonDisabledContent.
        val borderColor by remember {
            derivedStateOf {
                if (addAsDeviceViewmodel.enabled.value) {
                    if (addAsDeviceViewmodel.micMuted.value) lightError else darkOnSurfaceVariant
                } else {
                    ringButtonDisabledContent
                }
            }
        }
        // Depends only on micMuted, not on enabled, so a disabled button still shows the icon for
        // the current mute state. Muted shows meeting_btn_unmute_drawable; otherwise it shows
        // meeting_btn_mute_drawable.
        val buttonIcon by remember {
            derivedStateOf {
                if (addAsDeviceViewmodel.micMuted.value) R.drawable.meeting_btn_unmute_drawable else R.drawable.meeting_btn_mute_drawable
            }
        }
        // Three outcomes. Muted and speaking gives meeting_you_are_on_mute, and muted and silent
        // gives meeting_tap_to_speak_text. Live gives meeting_tap_to_mute_text regardless of
        // isSpeaking. This is not wrapped in derivedStateOf because stringResource is a composable
        // call and must run directly in composition.
        val statusText = if (addAsDeviceViewmodel.micMuted.value) {
            if (addAsDeviceViewmodel.isSpeaking.value) {
                stringResource(R.string.meeting_you_are_on_mute)
            } else {
                stringResource(R.string.meeting_tap_to_speak_text)
            }

        } else stringResource(R.string.meeting_tap_to_mute_text)
        // Muted text is the grey darkOnSurfaceVariant and live text is the red lightError, so the
        // colour reverses the button's muted styling.
        val statusTextColor = if (addAsDeviceViewmodel.micMuted.value) {
            darkOnSurfaceVariant
        } else lightError

        // Bottom padding of 88dp plus half of maxHeight, measured from BottomCenter, puts the
        // text's bottom edge 88dp above the vertical centre. For example, with maxHeight 800dp the
        // padding is 488dp, so the text ends at 312dp from the top, 88dp above the 400dp centre.
        // That leaves 40dp above the 96dp button, whose top edge is 48dp above centre.
        Text(
            text = statusText,
            color =statusTextColor,
            textAlign = TextAlign.Center,
            style = headLineSmall,
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 88.dp + maxHeight / 2
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
        // ---------------------------------

        // -----------Mic Button--------------------------------
        Button(
            onClick = {
                addAsDeviceViewmodel.onMicClicked()

            },
            modifier = Modifier
                .statusBarsPadding()
                .size(96.dp)
                .align(Alignment.Center),
            enabled = addAsDeviceViewmodel.enabled.value,
            elevation = null,
            shape = CircleShape,
            border = BorderStroke(1.dp, borderColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonBackgroundColor,
                contentColor = buttonContentColor,
                disabledBackgroundColor = darkBackground,
                disabledContentColor = ringButtonDisabledContent
            ),
            contentPadding = PaddingValues(12.dp)
        ) {
            // The button hands taps to onMicClicked and is disabled while enabled is false. Its
            // 12dp content padding leaves a 72dp area for this icon inside the 96dp circle.
            // elevation = null removes the shadow, so the button sits flat over the rings.
            Icon(
                painter = painterResource(id = buttonIcon),
                contentDescription = "Mic Icon"
            )

        }

        //--------------------------------------------------------------------
        val audioSourceIcon = when(addAsDeviceViewmodel.selectedAudioSource.value){
            // Used as an expression with no else branch, so it must cover every AudioSource value.
            // Adding a new value to AudioSource would stop this from compiling until a case is
            // added. NONE is the only case that uses the Filled icon set.
            AudioSource.SPEAKER-> Icons.Rounded.VolumeUp
            AudioSource.EARPHONE->Icons.Rounded.PhoneInTalk
            AudioSource.BLUETOOTH->Icons.Rounded.Bluetooth
            AudioSource.NONE->Icons.Filled.PhoneInTalk
            AudioSource.HEADSET->Icons.Rounded.Headset
        }
        //Top Row Content
        Material3TopAppBar(
            topBarTitle = addAsDeviceViewmodel.meetingTitle.value,
            navigationIcon = Icons.Rounded.ExpandMore,
            navigationClickAction = {
                activity.finish()
            },
            actions = {
                Row(
                    horizontalArrangement = Arrangement.Center, modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp)
                        .wrapContentSize()
                        .border(
                            width = 1.dp,
                            color = darkOnSurfaceVariant,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            // Modifier order matters here. The border and clip come before
                            // clickable, so the ripple stays inside the 16dp rounded shape. The
                            // padding comes after, so the 8dp by 4dp inset is part of the touch
                            // area. show() suspends while the sheet animates, hence the launch in
                            // scope.
                            scope.launch {
                                selectAudioSheetState.show()
                            }
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    // Color.Unspecified applies no tint filter, so the vector is drawn in its own
                    // colours.
                    Icon(
                        imageVector = audioSourceIcon,
                        modifier = Modifier.size(18.dp),
                        tint = Color.Unspecified, contentDescription = "Device Type"
                    )
                    // The arrow drawable is also untinted and sized to 16dp, slightly smaller than
                    // the 18dp source icon beside it.
                    Icon(
                        painter = painterResource(id = R.drawable.meeting_expand_more_drawable),
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified, contentDescription = "Arrow"
                    )
                }
            }
        )

        //--------------------------------------------------------------------------------------
        //Added as Device
        Column(
            modifier = Modifier.align(Alignment.BottomEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This column is aligned to BottomEnd, but it wraps its content, and both children
            // fill the width. As a result the description and switch-off button appear centred
            // across the bottom.
            Text(
                text = stringResource(id = R.string.meeting_addedasdevice_description_text),
                color = darkOnSurfaceVariant,
                textAlign = TextAlign.Center,
                style = bodyLarge,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp)
                    .fillMaxWidth()
            )
            // Fixed 52dp gap between the description and the switch-off button.
            Spacer(modifier = Modifier.height(52.dp))
            // Only backgroundColor is overridden in the button colours, so the icon and text set
            // darkOnSurfaceVariant themselves. The 28dp corner radius with 14dp vertical padding
            // gives a pill shape. Unlike the mic button, this button has no enabled flag and is
            // always tappable.
            Button(
                onClick = {
                    //Stay Tuned
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = lightError
                ),
                contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
            ) {
                // tint recolours the drawable to match the label text.
                Icon(
                    painter = painterResource(id = R.drawable.meeting_switch_off_device_drawable),
                    contentDescription = "Switch Off Device Icon",
                    modifier = Modifier.size(20.dp),
                    tint = darkOnSurfaceVariant
                )
                // An 8dp gap between the icon and the label inside the button's row.
                Spacer(modifier = Modifier.width(8.dp))
                // labelLarge with the same colour as the icon keeps the pair visually one unit.
                Text(
                    text = stringResource(R.string.meeting_switchoff_device_btn_text),
                    color = darkOnSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = labelLarge
                )
            }
        }
        //Snackbar
        Column(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Each of the three snackbars has its own visibility flag, so any combination can show
            // at once. They stack top to bottom in this order: mute, unmute, restricted. The
            // column wraps its content and is pinned at BottomCenter with 80dp bottom padding, so
            // extra snackbars push the stack upward. Each visible one is preceded by a 16dp
            // spacer.
            if (addAsDeviceViewmodel.muteAllSnackbarVisibleState.value) {
                Spacer(modifier = Modifier.height(16.dp))
                // Both the content row and the close action are supplied here, so Snackbar's own
                // text slot is not used.
                Snackbar(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    backgroundColor = lightSurface,
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A null contentDescription marks the icon as decorative; the text
                            // beside it carries the meaning.
                            Icon(
                                painter = painterResource(id = R.drawable.meeting_ic_mute_snack),
                                modifier=Modifier.size(20.dp),
                                contentDescription = null)
                            // An 8dp gap between the icon and the message.
                            Spacer(modifier=Modifier.width(8.dp))
                            // darkOnSurface text is set explicitly over the lightSurface snackbar
                            // background.
                            Text(
                                text = stringResource(id = R.string.meeting_muted_by_organizer_text),
                                color = darkOnSurface,
                                style = bodyMedium
                            )
                        } },
                    action = {
                        AppIconButton(
                            onClick = {
                                addAsDeviceViewmodel.dismissMuteSnackBar()
                                      },
                            modifier = Modifier.width(40.dp).height(40.dp),
                            borderColor = md_white,
                            iconColor = md_white) {
                            // The close button only calls the view model. This composable never
                            // hides the snackbar itself, so it disappears only once
                            // muteAllSnackbarVisibleState reads false.
                            AppIcon(drawableId = R.drawable.meeting_cross_icon)
                        }
                    }
                )
            }
            // Same layout as the mute snackbar, driven by its own flag and dismiss call.
            if (addAsDeviceViewmodel.unMuteAllSnackbarVisibleState.value) {
                Spacer(modifier = Modifier.height(16.dp))
                // Uses the same padding, surface colour and close-button styling as the other
                // snackbars, so they line up when stacked.
                Snackbar(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    backgroundColor = lightSurface,
                    content = { Row(verticalAlignment = Alignment.CenterVertically) {
                        // Shows the unmute icon, not the mute one, to match this message.
                        Icon(
                            painter = painterResource(id = R.drawable.meeting_ic_unmute_snack),
                            modifier=Modifier.size(20.dp),
                            contentDescription = null)
                        // The same 8dp icon-to-text gap as in the other snackbars.
                        Spacer(modifier=Modifier.width(8.dp))
                        // Message text for the unmute case, styled the same as the other
                        // snackbars.
                        Text(
                            text = stringResource(id = R.string.meeting_unmuted_by_organizer_text),
                            color = darkOnSurface,
                            style = bodyMedium
                        )}
                    },
                    action = {
                        AppIconButton(
                            onClick = {
                                addAsDeviceViewmodel.dismissUnMuteSnackBar()  },
                            modifier = Modifier.width(40.dp).height(40.dp),
                            borderColor =md_white,
                            iconColor = md_white) {
                            // Removal again depends on the view model clearing
                            // unMuteAllSnackbarVisibleState after dismissUnMuteSnackBar.
                            AppIcon(drawableId = R.drawable.meeting_cross_icon)
                        }
                    }
                )
            }
            // Shown while unMuteRestrictedSnackbarVisibleState is true, independently of the other
            // two flags.
            if (addAsDeviceViewmodel.unMuteRestrictedSnackbarVisibleState.value) {
                Spacer(modifier = Modifier.height(16.dp))
                // Laid out exactly like the two snackbars above, so only the flag, message and
                // dismiss call differ.
                Snackbar(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    backgroundColor = lightSurface,
                    content = { Row(verticalAlignment = Alignment.CenterVertically) {
                        // Reuses the unmute snackbar icon, so this and the unmute snackbar differ
                        // only in their message text.
                        Icon(
                            painter = painterResource(id = R.drawable.meeting_ic_unmute_snack),
                            modifier=Modifier.size(20.dp),
                            contentDescription = null)
                        // The same 8dp icon-to-text spacing as the other snackbars.
                        Spacer(modifier=Modifier.width(8.dp))
                        // Message text for the restricted case, styled the same as the other
                        // snackbars.
                        Text(
                            text = stringResource(id = R.string.meeting_organizer_restricted_unmute_text),
                            color = darkOnSurface,
                            style = bodyMedium
                        )}
                    },
                    action = {
                        AppIconButton(
                            onClick = { addAsDeviceViewmodel.dismissUnMuteRestrctSnackBar()  },
                            modifier = Modifier.width(40.dp).height(40.dp),
                            borderColor = md_white,
                            iconColor = md_white) {
                            // Hidden only when the view model clears the restricted flag after
                            // dismissUnMuteRestrctSnackBar.
                            AppIcon(drawableId = R.drawable.meeting_cross_icon)
                        }
                    }
                )
            }
        }


    }

}
