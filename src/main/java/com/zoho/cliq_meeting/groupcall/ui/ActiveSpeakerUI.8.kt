package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.theme.CliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.LightError
import com.zoho.cliq_meeting.groupcall.ui.theme.LightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.MainStageUserChipsetBg
import com.zoho.cliq_meeting.groupcall.ui.theme.SecondaryButtonBorder

/**
 * Draws one stage member's tile. The size comes from the lambdas, and the tile gets a 2dp CliqBlue
 * border while the member is speaking.
 */
@Composable
fun SubStagePlayer(
    backGroundColor: Color,
    stageMember: StagePlayer,
    maxWidth: Dp,
    showControlsAction:()->Unit,
    rotateCam: () -> Unit,
    groupCallType: MutableState<GroupCallType>,
    currentUserId: String?,
    mirrorVideo: Boolean?,
    showScrim: MutableState<Boolean>,
    subPlayerHeight: ()->Dp,
    subPlayerWidth: ()->Dp
) {

    // The lambdas are read once per composition. `.value` gives the raw dp number, which is turned
    // back into dp for sizes and used as plain arithmetic for the name budget.
    val width= subPlayerWidth().value
    val height= subPlayerHeight().value
    val modifier =
        if (stageMember.speaking) Modifier
            .width(width.dp)
            .height(height.dp)
            .background(backGroundColor)
            .border(
                BorderStroke(2.dp,CliqBlue)
            )
        else Modifier
            .width(width.dp)
            .height(height.dp)
            .background(backGroundColor)

    // Box children stack in order: the avatar sits at the bottom, then video over it, then the
    // name chip, the camera-switch button and the gesture icon on top.
    Box (
        modifier = modifier){
        MeetingUserDp(
            User(stageMember.id,stageMember.name,""),
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .align(Alignment.Center),
            Alignment.Center,
            ContentScale.Crop,
            alpha = 1f,
            textSize = 40,
            colorFilter = null,
            isGroup = false
        )

        // Video is drawn only when the call is VIDEO, the camera is on and a video object exists.
        // Otherwise the avatar underneath stays visible. Mirroring is passed only for the current
        // user's own tile; everyone else gets null.
        if(groupCallType.value==GroupCallType.VIDEO && stageMember.cameraStatus && stageMember.meetingVideo!=null){
            MeetingVideoRenderer(
                stageMember,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(1.dp)
                    .pointerInput(Unit) {
                        // Taps on the video call `showControlsAction`. When no video is drawn,
                        // this handler is not attached.
                        detectTapGestures(
                            onTap = { showControlsAction() }
                        )
                    },
                currentUserId.takeIf { currentUserId==stageMember.id }?.let{mirrorVideo}

            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                .height(24.dp)
                .background(
                    MainStageUserChipsetBg,
                    RoundedCornerShape(4.dp)
                ).padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                .alpha(0.8f)
                .clipToBounds(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name's width budget starts at the tile width minus the chip's horizontal padding
            // (4+4 outer, 6+6 inner, which is 20dp). For example, a 120dp tile gives 100dp. If the
            // member is muted, 16dp is removed (4dp spacer plus 12dp icon), leaving 84dp. If they
            // are also host, another 14dp is removed (12dp icon plus 2dp spacer), leaving 70dp.
            var allowedTextWidth = (width-20).dp
            if(!stageMember.micStatus) allowedTextWidth -= 16.dp
            if(stageMember.role==Role.HOST) {
                allowedTextWidth -= 14.dp
                Icon(
                    painter = painterResource(id = R.drawable.ic_meeting_host_icon),
                    contentDescription = "Host Icon",
                    modifier = Modifier.size(12.dp),
                    MaterialTheme.colors.onPrimary
                )
                Spacer(modifier = Modifier.width(2.dp))
            }

            var userName = stageMember.name
            var textColor = LightOnPrimary
            // On the current user's own tile, a SILENT member sees the audience label in the error
            // colour instead of their name.
            if(currentUserId==stageMember.id && stageMember.memberType == MemberType.SILENT) {
                userName = stringResource(R.string.meeting_audience_text)
                textColor = LightError
            }

            Text(text = userName,
                Modifier.requiredWidthIn(min = 0.dp, max = allowedTextWidth),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.5.sp,
                overflow = TextOverflow.Ellipsis,maxLines = 1)

            if(!stageMember.micStatus) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(Icons.Rounded.MicOff, "mute Icon",
                    Modifier
                        .size(12.dp)
                        .weight(
                            weight = 4f,
                            fill = false
                        ), LightError
                )
            }
        }

        // The camera-switch button appears only on the tile whose name equals the localized "you"
        // text, and only during video with the camera on while the scrim is shown.
        if(stageMember.name==stringResource(R.string.meeting_you_text)){
            if (groupCallType.value == GroupCallType.VIDEO && stageMember.cameraStatus && showScrim.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(
                            color = DarkSurfacePlus3,
                            CircleShape
                        )
                        .clickable { rotateCam() }
                        .border(1.dp,SecondaryButtonBorder,CircleShape),
                    contentAlignment = Alignment.Center){
                    Icon(
                        imageVector = Icons.Rounded.Cameraswitch,"rotate camera",
                        modifier = Modifier
                            .size(20.dp), tint = LightOnPrimary)
                }
            }
        }

        // NO_VOTE shows no gesture icon. Any gesture not listed below falls back to the yes icon.
        if(stageMember.gestureName!= GestureName.NO_VOTE) {
            val resId =
                when (stageMember.gestureName) {
                    GestureName.YES -> R.drawable.ic_meeting_yes_gesture
                    GestureName.NO -> R.drawable.ic_meeting_no_gesture
                    GestureName.SLOW -> R.drawable.ic_meeting_slow_gesture
                    GestureName.FAST -> R.drawable.ic_meeting_fast_gesture
                    GestureName.TIMEOUT -> R.drawable.ic_meeting_timeout_gesture
                    else -> R.drawable.ic_meeting_yes_gesture
                }
            Image(
                painter = painterResource(resId), "${
                    stageMember.gestureName.name.lowercase()
                } gesture", modifier = Modifier
                    .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }

}
