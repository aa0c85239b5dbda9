/*
 * Sets the scrim flag first. If the first permission in the state is revoked, it requests that
 * permission; otherwise it calls updateMicState on the view model.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlin.jvm.internal.Ref

class RequestMicPermissionAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: Ref.ObjectRef<MutableState<PermissionsRationale>>
) : () -> Unit {
    override fun invoke(){
        activeSpeakersViewModel.showScrim.value = true
        // Only permissions[0] is checked, so later entries never change which branch runs, and an
        // empty list throws here.
        if(multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])){
            requestForSinglePermission(multiplePermissionsState.permissions[0], {
                // Writes through the Ref's element, so the value lands in whatever state the Ref
                // holds when the callback fires.
                showRationale.element.value = it
            })
        } else {
            activeSpeakersViewModel.updateMicState()
        }
    }
}
