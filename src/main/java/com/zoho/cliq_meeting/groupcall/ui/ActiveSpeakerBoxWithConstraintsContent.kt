/*
 * Lays out the active-speaker screen inside the box-with-constraints bounds. It derives four
 * player widths from the available width and passes them, along with the call's sheet states,
 * permission states and flags, to ActiveSpeakerContentLambda. AnimatedContent animates that
 * content whenever the view model's loading state changes. The width states are created once and
 * also handed to updatePlayerSizes in a one-shot effect, and the content receives those same state
 * objects. In landscape an extra box overlays the top-bar more-options menu at the top end.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(
    ExperimentalAnimationApi::class, ExperimentalPermissionsApi::class,
    ExperimentalMaterialApi::class
)
/**
 * Holds no state of its own beyond the constructor arguments, and each call of invoke builds the
 * UI from them. Inside invoke the constraints parameter is named scope and shadows the
 * constructor's coroutine scope, so the coroutine scope is reached as this.scope.
 */
class ActiveSpeakerBoxWithConstraintsContent(private val statusBarHeight: Float, private val activeSpeakersViewModel: ActiveSpeakerViewModel, private val navController: NavHostController, private val scope: CoroutineScope, private val inviteSheetState: ModalBottomSheetState, private val showEndCallSheet: ModalBottomSheetState, private val moreControlsSheetState: ModalBottomSheetState, private val showTopBarMoreOption: MutableState<Boolean>, private val multiplePermissionsState: MultiplePermissionsState, private val showRationale: MutableState<PermissionsRationale>, private val gestureSmileySheet: ModalBottomSheetState, private val activity: Activity, private val bluetoothPermissionState: PermissionState, private val showBluetoothPermDialog: MutableState<Boolean>, private val selectAudioSheetState: ModalBottomSheetState) :
    ComposableFunctionBridge.Of1(), @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    @UiComposable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // These states are remembered with no keys, so they are computed from the first maxWidth
        // only and recompositions do not recompute them. For example, a maxWidth of 360.dp gives
        // width 338.dp, widthSplit 253.5.dp, halfWidth (338 - 4) / 2 = 167.dp and halfWidthSplit
        // 125.25.dp.
        val width = remember { mutableStateOf(scope.maxWidth - 22.dp) }
        val widthSplit = remember { mutableStateOf((width.value * 0.75f)) }
        val halfWidth = remember { mutableStateOf(((width.value) - 4.dp) / 2) }
        val halfWidthSplit = remember { mutableStateOf(halfWidth.value * 0.75f) }

        // Keyed on Unit, so this runs once when the composable enters composition and not on later
        // recompositions. updatePlayerSizes receives the state objects themselves, together with
        // statusBarHeight and the constraints, so it can write new sizes into them.
        LaunchedEffect(Unit) {
            updatePlayerSizes(widthSplit, halfWidthSplit, statusBarHeight, scope, width, halfWidth)
        }
        // rememberUpdatedState refreshes config on every recomposition, so the landscape check
        // below follows the current orientation.
        val config = rememberUpdatedState(LocalConfiguration.current)
        // remember caches the view model's state object rather than its value. Reading
        // isLoading.value during composition is what lets AnimatedContent switch its content when
        // loading changes.
        val isLoading = remember { activeSpeakersViewModel.loadingState }
        // The content lambda receives both the constraints scope and the coroutine scope, plus the
        // four width states, and AnimatedContent gives it the loading flag as its target state.
        AnimatedContent(
            targetState = isLoading.value,
            modifier = with(scope) {
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            },
            content = ActiveSpeakerContentLambda(
                scope,
                activeSpeakersViewModel,
                navController,
                this.scope,
                inviteSheetState,
                widthSplit,
                width,
                halfWidthSplit,
                halfWidth,
                showEndCallSheet,
                moreControlsSheetState,
                showTopBarMoreOption,
                multiplePermissionsState,
                showRationale,
                gestureSmileySheet,
                activity,
                bluetoothPermissionState,
                showBluetoothPermDialog,
                selectAudioSheetState
            )
        )

        // In landscape the top bar's more-options menu is anchored to the top end corner
        if (config.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Box(
                modifier = with(scope) {
                    // The menu sits 32.dp below the top edge and 52.dp in from the end edge. The
                    // theme copy below swaps only the surface colour and the medium shape, so
                    // Material components inside that use them get darkSurfacePlus3 and 4.dp
                    // corners, while everything else is inherited.
                    Modifier
                        .then(Modifier.padding(top = 32.dp, end = 52.dp))
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Transparent)
                        .align(Alignment.TopEnd)
                }, content = {
                    MaterialTheme(
                        colors = MaterialTheme.colors.copy(surface = darkSurfacePlus3),
                        shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(4.dp))
                    ) {
                        // The class's coroutine scope, not the BoxWithConstraintsScope.
                        ActiveSpeakerMoreMenu(
                            showTopBarMoreOption,
                            activeSpeakersViewModel,
                            navController,
                            this@ActiveSpeakerBoxWithConstraintsContent.scope,
                            showEndCallSheet
                        )
                    }
                })
        }
    }

}
