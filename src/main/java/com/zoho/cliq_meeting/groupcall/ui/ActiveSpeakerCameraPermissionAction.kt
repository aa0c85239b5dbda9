/*
 * Shows the scrim on each call, then checks whether the second entry of the multiple-permission
 * state is revoked. If it is, only that permission is requested, with rationale reporting routed
 * through the shared Ref, and the camera state is left alone. Otherwise the view model updates the
 * camera state.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlin.jvm.internal.Ref

private class ActiveSpeakerCameraPermissionAction(
    private val viewModel: ActiveSpeakerViewModel,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: Ref.ObjectRef<MutableState<PermissionsRationale?>>
) : Function0<Unit> {
    override fun invoke() {
        // Set before the permission check, so the scrim shows on both paths.
        viewModel.showScrim.value = true
        var proceed = true
        // Index 1 is read twice, so the permission list needs at least two entries or an
        // IndexOutOfBoundsException is thrown.
        if (multiplePermissionsState.revokedPermissions.contains(
                multiplePermissionsState.permissions[1]
            )
        ) {
            requestForSinglePermission(
                multiplePermissionsState.permissions[1],
                ShowRationaleCallback(showRationale)
            )
            // Skips updateCameraState on this call while the permission is revoked.
            proceed = false
        }
        if (proceed) viewModel.updateCameraState()
    }
}
