package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.ui.components.RingButton
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.secondaryButtonBorder
import kotlin.coroutines.CoroutineContext

// Lays out the main stage player and, for a host, the waiting text, the invite button and the ring button.

@Composable
 fun HostAloneScreen(modifier:Modifier=Modifier, mainStageMember: MutableState<StagePlayer>,
                     currentUserRole: MutableState<Role>, maxWidth: Dp,
                     maxHeight: Dp,
                     isRingingAll: MutableState<Boolean>,
                     ringAllOrCancel: (Boolean) -> Unit,
                     showInviteBottomSheet: (CoroutineContext) -> Unit,
                     showControlsAction: () -> Unit,
                     rotateCam:()->Unit,
                     groupCallType: MutableState<GroupCallType>,
                     hadParticipantsJoined:MutableState<Boolean>,currentUserId:String?,isFrontCam:Boolean?,showScrim:MutableState<Boolean>,meetingType:MutableState<MeetingType>, mainPlayerHeight: ()-> Dp, mainPlayerWidth: () -> Dp){
     var configuration = LocalConfiguration.current
     // Passes the configuration to MainStagePlayer as a State, so it always reads the one from the
     // latest composition, for example after a rotation.
     val config = rememberUpdatedState(configuration)

    Column(modifier = modifier,
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally){

        // The unnamed arguments bind by position, so they must stay in the order of
        // MainStagePlayer's parameters.
        MainStagePlayer(mainStageMember=mainStageMember,maxWidth,maxHeight,showControlsAction=showControlsAction,rotateCam,groupCallType,isFrontCam,currentUserId,showScrim,configuration=config,mainPlayerHeight=mainPlayerHeight, mainPlayerWidth = mainPlayerWidth)
        // Reading the role here recomposes the screen when it changes. Only a host sees the prompt
        // and buttons; other roles see just the main stage player.
        if(currentUserRole.value == Role.HOST) {
            Spacer(Modifier.height(24.dp))
            // The "only one here" line disappears once hadParticipantsJoined is true, while the
            // share prompt below stays.
            if (!hadParticipantsJoined.value) {
                Text(
                    text = stringResource(
                        id = R.string.meeting_only_one_here_text
                    ),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                // This small gap exists only when the first line is shown, so the share text keeps
                // the 24dp gap above it otherwise.
                Spacer(Modifier.height(4.dp))
            }
            Text(
                text = stringResource(
                    id = R.string.meeting_share_link_and_ask_join_text
                ),
                color = darkOnSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            Row(horizontalArrangement = Arrangement.Start) {
                // The scope belongs to this composition, so work launched in its context by
                // showInviteBottomSheet is cancelled when this screen leaves composition.
                val coroutineScope = rememberCoroutineScope()
                Button(
                    onClick = {
                        showInviteBottomSheet(coroutineScope.coroutineContext)
                    },
                    modifier = Modifier,
                    shape = RoundedCornerShape(24.dp),
                    border = BorderStroke(1.dp, secondaryButtonBorder),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = darkSurfacePlus3,
                        contentColor = cliqBlue
                    ),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    enabled = true
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                    ) {
                    }
                }
                // The ring button shows only for CHAT meetings. Its spacer sits inside the check
                // so no gap is left when the button is absent.
                if(meetingType.value==MeetingType.CHAT) {
                    Spacer(Modifier.width(16.dp))
                    RingButton(true,isRingingAll.value,{ ringAllOrCancel(it) })
                }

            }

        }
    }
}
