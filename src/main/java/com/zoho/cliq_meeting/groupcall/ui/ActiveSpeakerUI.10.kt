package com.zoho.cliq_meeting.groupcall.ui

import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1

/**
 * Stacks the main and sub stage players vertically from the top. Both get identical size bounds
 * and size lambdas, so any difference between them comes from the member and the background only.
 */
@Composable
fun TwoStageMembersScreen(
    modifier: Modifier = Modifier,
    mainStageMember: MutableState<StagePlayer>,
    subStageMember: State<StagePlayer>,
    showControlsAction: () -> Unit,
    rotateCam : () -> Unit,
    maxWidth : Dp,
    maxHeight : Dp ,
    groupCallType : MutableState<GroupCallType>,
    isFrontCam : Boolean?,
    currentUserId  : String?,
    showScrim : MutableState<Boolean>,
    mainPlayerHeight: () -> Dp,
    mainPlayerWidth: () -> Dp,
) {
    // rememberUpdatedState hands both players one shared State that is refreshed with the latest
    // configuration on each recomposition, so after a rotation they read the same new value.
    val configuration = rememberUpdatedState(LocalConfiguration.current)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The main member is a MutableState and the sub member a read-only State, so
        // MainStagePlayer must accept a plain State.
        MainStagePlayer(
            member = mainStageMember,
            maxWidth = maxWidth,
            maxHeight =maxHeight,
            showControlsAction = showControlsAction ,
            rotateCam = rotateCam,
            groupCallType = groupCallType,
            isFrontCam  = isFrontCam,
            currentUserId = currentUserId,
            showScrim = showScrim,
            configuration = configuration,
            mainPlayerHeight = mainPlayerHeight,
            mainPlayerWidth = mainPlayerWidth
        )
        // Keeps a fixed 4 dp gap between the two players.
        Spacer(modifier = Modifier.height(4.dp))
        // The sub stage player is drawn on a lighter surface colour
        MainStagePlayer(
            member = subStageMember,
            maxWidth = maxWidth,
            maxHeight =maxHeight,
            showControlsAction = showControlsAction ,
            rotateCam = rotateCam,
            groupCallType = groupCallType,
            isFrontCam  = isFrontCam,
            currentUserId = currentUserId,
            showScrim = showScrim,
            configuration = configuration,
            backgroundColor = darkSurfacePlus1,
            mainPlayerHeight = mainPlayerHeight,
            mainPlayerWidth = mainPlayerWidth

        )

    }

}



@Composable
fun WhiteBoardContainerView(boardId : String) {


    // The factory runs once, when the view first enters composition. With no update block, later
    // recompositions leave the FrameLayout untouched.
    AndroidView(factory = { context -> FrameLayout(context) })
}
