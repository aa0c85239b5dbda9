/*
 * Shows either a loading spinner or the active-speaker screen, depending on the Boolean it
 * receives. It implements a composable function type taking (AnimatedVisibilityScope, Boolean), so
 * an instance can be passed wherever such a lambda is expected. The constructor holds the screen's
 * sheet states, size states, permission states and navigation objects. Once loading ends, it
 * passes all of them unchanged to ActiveSpeakerBoxContentLambda.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor only stores its arguments. Each MutableState and sheet state is shared with the
 * caller, so any writes made further down reach the same state objects the caller holds.
 */
class ActiveSpeakerContentLambda(
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val inviteSheetState: ModalBottomSheetState,
    private val mainPlayerHeight: MutableState<Dp>,
    private val mainPlayerWidth: MutableState<Dp>,
    private val subPlayerHeight: MutableState<Dp>,
    private val subPlayerWidth: MutableState<Dp>,
    private val showEndCallSheet: ModalBottomSheetState,
    private val moreControlsSheetState: ModalBottomSheetState,
    private val showTopBarMoreOption: MutableState<Boolean>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val gestureSmileySheet: ModalBottomSheetState,
    private val activity: Activity,
    private val bluetoothPermissionState: PermissionState,
    private val showBluetoothPermDialog: MutableState<Boolean>,
    private val selectAudioSheetState: ModalBottomSheetState
) : ComposableFunctionBridge.Of2(), @Composable (AnimatedVisibilityScope, Boolean) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, loadingState: Boolean) {
        // While loadingState is true, only the spinner is composed. The active-speaker content and
        // everything built inside it are left out of composition until loading finishes.
        if (loadingState) {
            CircularInfiniteProgressBar(
                modifier = with(boxWithConstraintsScope) {
                    Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center)
                },
                color = lightOnPrimary,
                isDisplayed = true
            )
        } else {
            // This inner box fills the available space. Its content lambda receives the box's own
            // constraints scope, so the nested content measures against this full-size box and not
            // the outer one.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize(),
                content = ActiveSpeakerBoxContentLambda(
                    activeSpeakersViewModel,
                    navController,
                    scope,
                    inviteSheetState,
                    mainPlayerHeight,
                    mainPlayerWidth,
                    subPlayerHeight,
                    subPlayerWidth,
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
        }
    }
}
