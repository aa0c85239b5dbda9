/*
 * Packs the active-speaker screen's states into an object that is itself a composable function of
 * BoxWithConstraintsScope, so it can stand wherever such a lambda is expected. The states are
 * captured once, at construction. Each invocation builds a fresh ActiveSpeakerBoxContent from them
 * and runs it with the scope it was given.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the nested BoxWithConstraints of the active-speaker screen: hands the caller's size
 * and rationale states to [ActiveSpeakerBoxContent] as refs, so its writes land in those states.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
class ActiveSpeakerBoxContentLambda(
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
) : ComposableFunctionBridge.Of1(), @Composable (BoxWithConstraintsScope) -> Unit {

    /**
     * Puts the value in a new Ref.ObjectRef. For a MutableState, the ref points at the caller's
     * own state object, so setting its value through element reaches the caller. Assigning element
     * itself changes only this throwaway ref.
     */
    private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }

    /**
     * This runs on every composition of the box, so the refs are rebuilt each time and nothing
     * assigned to a ref's element outlives the call.
     */
    @Composable
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // Only the four size states and showRationale are wrapped. The sheet states,
        // showTopBarMoreOption and showBluetoothPermDialog go in directly, in the positional order
        // that ActiveSpeakerBoxContent expects.
        ActiveSpeakerBoxContent(
            activeSpeakersViewModel,
            navController,
            scope,
            inviteSheetState,
            ref(mainPlayerHeight),
            ref(mainPlayerWidth),
            ref(subPlayerHeight),
            ref(subPlayerWidth),
            showEndCallSheet,
            moreControlsSheetState,
            showTopBarMoreOption,
            multiplePermissionsState,
            ref(showRationale),
            gestureSmileySheet,
            activity,
            bluetoothPermissionState,
            showBluetoothPermDialog,
            selectAudioSheetState
        ).invoke(boxWithConstraintsScope)
    }
}
