/*
 * Draws the main stage of a group call as a composable, showing one participant, a screen share or
 * a whiteboard at a size given by the width and height lambdas. Inside a tappable
 * BoxWithConstraints it draws an avatar first, then video or a whiteboard over it, then an overlay
 * box holding the name chip, an optional camera-switch button, a rotate button for screen shares
 * and a gesture badge. Each decision reads mainStageMember, groupCallType, configuration or
 * showScrim, so a change to any of them recomposes the stage. Composition also sets the host
 * activity's requested orientation, forcing portrait whenever the stage is not a screen share.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.ScreenShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus5
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.mainStageUserChipsetBg
import com.zoho.cliq_meeting.groupcall.ui.theme.secondaryButtonBorder
import com.zoho.cliq_meeting.groupcall.ui.theme.ssFullScreenBtnBg

/**
 * The stage box takes its size from mainPlayerWidth and mainPlayerHeight, and taps anywhere on it
 * call showControlsAction. The composition context must be an Activity, because the orientation
 * code casts LocalContext to Activity.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun MainStagePlayer(
    mainStageMember: State<StagePlayer>,
    parentMaxWidth: Dp,
    parentMaxHeight: Dp,
    showControlsAction: () -> Unit,
    rotateCam: () -> Unit,
    groupCallType: MutableState<GroupCallType>,
    mirrorVideo: Boolean?,
    currentUserId: String?,
    showScrim: MutableState<Boolean>,
    configuration: State<Configuration>,
    backGroundColor: Color = darkSurfacePlus5,
    mainPlayerHeight:() -> Dp,
    mainPlayerWidth:() -> Dp
) {

    // The size lambdas are read once per composition, and the same two values size both the
    // container and the overlay box.
    val boxWidth = mainPlayerWidth()
    val boxHeight = mainPlayerHeight()

    // These remembered sizes are used only by the overlay box when a screen share is shown in
    // landscape. Nothing in this function changes them after the first composition.
    var landScapeWidth = remember { mutableStateOf(1352) }
    var landScapeHeight = remember { mutableStateOf(878) }

    // A USER stage gets a 2dp cliqBlue border only while speaking. A non-user stage in landscape
    // fills all available space with no background, and in portrait it uses the fixed size and
    // background.
    val container : Modifier= if(mainStageMember.value.stageType == StageType.USER){
        if(mainStageMember.value.speaking){
            Modifier
                .width(boxWidth)
                .height(boxHeight)
                .background(backGroundColor)
                .border(BorderStroke(2.dp,cliqBlue))
        }else{
            Modifier
                .width(boxWidth)
                .height(boxHeight)
                .background(backGroundColor)
        }

    }else{
        if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE){
             Modifier
                 .fillMaxSize()
        }else {

             Modifier
                 .width(boxWidth)
                 .height(boxHeight)
                 .background(backGroundColor)
        }
    }

    // The tap detector sits on the container, so taps on the avatar or chip area also call
    // showControlsAction.
    BoxWithConstraints(
        container
            .then(Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = { showControlsAction() }
                )
            })) {
        var user: User =
            User(mainStageMember.value.id, mainStageMember.value.name, "")
        // The avatar is the first child, so any video or whiteboard composed later in this Box is
        // drawn on top of it and hides it.
        MeetingUserDp(
            user, Modifier
                .size(64.dp)
                .clip(CircleShape)
                .align(Alignment.Center), Alignment.Center, ContentScale.Crop,false, 1f,64, null, false)

        // Video is tried in a video call unless the stage is a whiteboard, or for a screen share
        // in any call type. For example, an audio call with a USER stage skips this branch and
        // leaves only the avatar visible.
        if(
            (groupCallType.value == GroupCallType.VIDEO && mainStageMember.value.stageType != StageType.WHITE_BOARD) ||
            (mainStageMember.value.stageType == StageType.SCREEN_SHARING))
        {
             // When cameraStatus is false nothing is rendered here, so the avatar behind stays
             // visible.
             if(mainStageMember.value.cameraStatus){
                val orientation: Int = configuration.value.orientation
                if(mainStageMember.value.stageType == StageType.SCREEN_SHARING) {
                    if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // A landscape screen share goes to ZoomXMLLayout with the tap action and
                        // the orientation instead of the plain renderer. The video is passed as a
                        // lambda so it is read at use time.
                        ZoomXMLLayout({ Modifier }, showControlsAction, { mainStageMember.value.meetingVideo }, orientation)
                    }
                    else {
                        // The portrait screen share is rendered with mirroring off, and it repeats
                        // the tap handler so taps on the video area also call showControlsAction.
                        MeetingVideoRenderer({ mainStageMember.value.meetingVideo },
                            Modifier
                                .align(Alignment.Center)
                                .pointerInput(Unit) {
                                    detectTapGestures(
                                        onTap = { showControlsAction() }
                                    )
                                }, false)
                    }
                }
                else{
                    // A user stage with no meetingVideo yet renders nothing, and the avatar stays
                    // visible.
                    if(mainStageMember.value.meetingVideo != null) {
                        // The mirror argument is mirrorVideo when the stage shows the current
                        // user's own video. Any other participant gets null.
                        MeetingVideoRenderer(mainStageMember.value,
                                    Modifier
                                        .align(Alignment.Center)
                                        .pointerInput(Unit) {
                                            detectTapGestures(
                                                onTap = { showControlsAction() }
                                            )
                                        }, if(currentUserId == mainStageMember.value.id) mirrorVideo else if(mainStageMember.value.stageType == StageType.SCREEN_SHARING) false else null)
                    }
                }
            }
        } else if(mainStageMember.value.stageType == StageType.WHITE_BOARD) {
             val context = LocalContext.current
            // The whiteboard is only composed when streamId is not null. Otherwise the stage shows
            // just the avatar.
            mainStageMember.value.streamId?.let { WhiteBoardContainerView(it) }
        }
        // In a landscape screen share the overlay uses the remembered sizes with 8dp padding
        // instead of the box size, so the chip and buttons sit within that area.
        val chipModifier: Modifier = if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE && mainStageMember.value.stageType == StageType.SCREEN_SHARING) {
            Modifier
                .width(with(LocalDensity.current) { landScapeWidth.value.dp })
                .height(with(LocalDensity.current) { landScapeHeight.value.dp })
                .padding(8.dp)
                .align(Alignment.Center)
        } else {
            Modifier
                .width(boxWidth)
                .height(boxHeight)
                .align(Alignment.Center)
        }
        // This overlay is composed after the video, so its chip, buttons and badge draw above the
        // video.
        Box(modifier = chipModifier) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 4.dp,bottom=4.dp,end=4.dp)
                    .height(32.dp)
                    .background(
                        mainStageUserChipsetBg,
                        RoundedCornerShape(4.dp)
                    )
                    .padding(8.dp)
                    .alpha(0.8f), verticalAlignment = Alignment.CenterVertically
            ) {
                // The 16dp is taken off for the chip's 8dp inner padding on each side. For
                // example, a 360dp box leaves 344dp for the name.
                var chipWidth = boxWidth-16.dp

                // Continuing the example, a muted user or a screen share leaves 324dp for the
                // name.
                if (!mainStageMember.value.micStatus || mainStageMember.value.stageType == StageType.SCREEN_SHARING) {
                    // This reserves 20dp for the 4dp spacer and the 16dp mute or share icon.
                    chipWidth= chipWidth-20.dp
                }
                // The host icon only appears for a USER stage. Its 16dp icon and 2dp spacer take
                // 18dp more, so a muted host in a 360dp box gets 306dp for the name.
                if (mainStageMember.value.role== Role.HOST && mainStageMember.value.stageType == StageType.USER){
                    Icon(painterResource(R.drawable.ic_meeting_host_icon),"Host Icon", Modifier
                        .size(16.dp), MaterialTheme.colors.onPrimary)
                    Spacer(Modifier.width(2.dp))
                    chipWidth= chipWidth-18.dp
                }
                // requiredWidthIn with the computed maximum keeps a long name to one ellipsized
                // line, so the trailing icon still fits in the chip.
                Text(
                    text = mainStageMember.value.name,
                    modifier = Modifier
                        .requiredWidthIn(
                            max = chipWidth
                        ),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1
                )


                // The mute icon shows only for a USER stage. A screen share instead gets the share
                // icon, whatever its micStatus.
                if (!mainStageMember.value.micStatus&& mainStageMember.value.stageType == StageType.USER) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        Icons.Rounded.MicOff,
                        "mute Icon",
                        Modifier.size(16.dp),
                        lightError
                    )
                }
                else if (mainStageMember.value.stageType == StageType.SCREEN_SHARING) {
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        Icons.Rounded.ScreenShare,
                        "Screen Share Icon",
                        Modifier.size(16.dp),
                       lightOnPrimary
                    )
                }
            }

            // The camera-switch button shows only when the stage name equals the localized "you"
            // text, the call is video, the camera is on and showScrim is true, so it disappears
            // together with the other controls.
            if(mainStageMember.value.name == stringResource(id = R.string.meeting_you_text)
                && groupCallType.value == GroupCallType.VIDEO
                && mainStageMember.value.cameraStatus && showScrim.value){
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 48.dp)
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(darkSurfacePlus3, CircleShape)
                    .clickable {
                        // rotateCam is called directly from the click, and this code keeps no
                        // camera state of its own.
                        rotateCam()
                    }
                    .border(1.dp, secondaryButtonBorder, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    androidx.compose.material.Icon(
                        imageVector = Icons.Rounded.Cameraswitch,
                        contentDescription = "rotate camera",
                        modifier = Modifier
                            .size(24.dp),
                        lightOnPrimary
                    )
                }
            }
            // During a screen share, the button switches between user-landscape and user-portrait
            // based on the current configuration, and its icon follows the same check. The
            // resulting configuration change updates the configuration state that this code reads.
            if(mainStageMember.value.stageType == StageType.SCREEN_SHARING) {
                val activity = LocalContext.current as Activity
                Button(
                    onClick = {
                        activity.requestedOrientation =
                            if (configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                    },
                    elevation = null,
                    contentPadding = PaddingValues(8.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ssFullScreenBtnBg
                    ),
                    modifier = Modifier
                        .padding(end = 4.dp,bottom=4.dp)
                        .size(32.dp)
                        .align(Alignment.BottomEnd)
                ) {
                    Icon(
                        painter = if (configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT) painterResource(
                            R.drawable.ic_meeting_full_screen_portrait
                        ) else
                            painterResource(R.drawable.ic_meeting_full_screen_landscape),
                        contentDescription = "full screen icon",
                        tint = Color.White
                    )
                }
            }else{
                // This runs on every composition of a non-screen-share stage, so when a screen
                // share leaves the stage the activity goes back to fixed portrait.
                val activity = LocalContext.current as Activity
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }

            // NO_VOTE hides the badge. Any gesture value not listed in the when below falls back
            // to the yes drawable.
            if (mainStageMember.value.gestureName != GestureName.NO_VOTE){
                var imgRes = when(mainStageMember.value.gestureName){
                    GestureName.YES -> R.drawable.ic_meeting_yes_gesture
                    GestureName.NO -> R.drawable.ic_meeting_no_gesture
                    GestureName.SLOW -> R.drawable.ic_meeting_slow_gesture
                    GestureName.FAST -> R.drawable.ic_meeting_fast_gesture
                    GestureName.TIMEOUT -> R.drawable.ic_meeting_timeout_gesture
                    else -> {
                        R.drawable.ic_meeting_yes_gesture
                    }
                }
                // The content description is the lowercased enum name plus "gesture". For example,
                // SLOW gives "slow gesture".
                Image(painterResource(imgRes),"${mainStageMember.value.gestureName.name.lowercase()} gesture", Modifier
                    .padding(top = 4.dp,end = 4.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd))
            }
        }
    }
}
