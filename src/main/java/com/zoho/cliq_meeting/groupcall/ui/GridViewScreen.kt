/*
 * Shows the call's video feeds as a wrapping grid of bordered tiles anchored to the bottom of the
 * screen, with a top-end button that returns to the active-speaker screen. On first composition it
 * asks the view model to load the grid videos. It then draws one tile per entry in the view
 * model's grid list. Each tile's size is derived from the screen's available width.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@ExperimentalAnimationApi
@Composable
fun GridViewScreen(navController: NavHostController, model: ActiveSpeakerViewModel = viewModel()) {
    // Keyed on Unit, so the load runs once when this screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(key1 = Unit, block = {
        model.getGridViewVideos()
    })
    BoxWithConstraints(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Text(text = "GridView", modifier = Modifier.align(Alignment.Center))
        FlowRow(mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 4.dp, crossAxisSpacing = 4.dp, modifier =
            Modifier.align(
                Alignment.BottomCenter)) {
            // Each entry yields one tile; FlowRow wraps tiles onto new rows when a row's width
            // runs out.
            model.gridVideoList.value.forEach { player ->
                val width = (this@BoxWithConstraints.maxWidth / 2.1599567f)
                val height = width * 0.75f
                Box(
                    modifier = Modifier.width(width).height(height).
                    background(darkSurfacePlus1).border(BorderStroke(2.dp, cliqBlue))
                ) {
                    // An entry without a meetingVideo still gets its bordered tile, just with no
                    // renderer inside.
                    player.meetingVideo?.let {
                        MeetingVideoRenderer(
                            meetingVideo = { it },
                            modifier = Modifier.align(Alignment.Center).padding(1.dp).
                            pointerInput(Unit) {
                                detectTapGestures(onTap = {})
                            }
                        )
                    }
                }
            }
        }
        // The layout switch is made on the view model before navigating.
        Button(onClick = {
            model.switchLayout()
            navController.navigate(GroupCallScreens.ActiveSpeakerScreen.route)
        }, modifier = Modifier.align(Alignment.TopEnd)) {

        }
    }
}
