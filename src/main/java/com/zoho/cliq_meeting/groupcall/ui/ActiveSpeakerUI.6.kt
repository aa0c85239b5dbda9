package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus4

// Stage screen: the main stage player above a wrapping row of sub stage players,
// the row being shown in portrait orientation only.
// region Public Composables

@Composable
fun MeetingStageMembersScreen(
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<StagePlayer>,
    stageMembersList: MutableState<List<StagePlayer>>,
    showControlsAction: () -> Unit,
    rotateCam: () -> Unit,
    maxWidth: Dp,
    maxHeight: Dp,
    groupCallType: MutableState<GroupCallType>,
    isFrontCam: Boolean?,
    currentUserId: String?,
    showScrim: MutableState<Boolean>,
    mainPlayerHeight: () -> Dp,
    subPlayerHeight: () -> Dp,
    mainPlayerWidth: () -> Dp,
    subPlayerWidth: () -> Dp
) {
    // Wrapped as State so MainStagePlayer always reads the current configuration, and the
    // orientation check below follows a rotation.
    val configuration = rememberUpdatedState(LocalConfiguration.current)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sizes go in as functions, so MainStagePlayer reads them when it lays out rather than
        // getting values fixed here.
        MainStagePlayer(
            mainStageMember, maxWidth, maxHeight, showControlsAction, rotateCam, groupCallType, isFrontCam, currentUserId,
            showScrim, configuration, height = mainPlayerHeight, width = mainPlayerWidth
        )
        // 4.dp matches the FlowRow spacing, keeping the gap under the main player equal to the
        // gaps between tiles.
        Spacer(Modifier.height(4.dp))
        // In landscape only the main player is drawn; sub stage players are dropped, not resized.
        if (configuration.value.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FlowRow(
                mainAxisAlignment = MainAxisAlignment.Center,
                mainAxisSpacing = 4.dp,
                crossAxisSpacing = 4.dp
            ) {
                stageMembersList.value.forEachIndexed { index, member ->
                    val bgColor = when (index) {
                        1, 5 -> darkSurfacePlus3
                        2 -> darkSurfacePlus4
                        3 -> darkSurfacePlus2
                        else -> darkSurfacePlus1
                    }
                    SubStagePlayer(bgColor, member, maxWidth, showControlsAction, rotateCam, groupCallType, currentUserId, isFrontCam, showScrim, height = subPlayerHeight, width = subPlayerWidth)
                }
            }
        }
    }
}
// endregion
