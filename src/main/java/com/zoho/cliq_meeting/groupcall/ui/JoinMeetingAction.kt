/*
 * Starts or joins a meeting. In CREATE or CREATECONSENT mode, it first requires the audio
 * permission, and also the video permission for video calls. Each missing permission is requested
 * through requestForSinglePermission, with a setter that stores the rationale in the view model,
 * and the join is skipped for that click. Any other view type joins straight away.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavController

import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class JoinMeetingAction(private val startMeetingViewModel : StartMeetingViewModel,
                                 private val multiplePermissionsState: MultiplePermissionsState,
                                 private val navController : NavController
) : Function0<Unit>{
    override fun invoke() {
        if (startMeetingViewModel.viewType == ViewType.CREATE || startMeetingViewModel.viewType == ViewType.CREATECONSENT) {
            var isVideoPermissionGranted = false
            var isAudioPermissionGranted = false
            if (startMeetingViewModel.groupCallType == GroupCallType.VIDEO) {
                // Index 1 is treated as the video permission and index 0 as the audio permission,
                // so the permissions list must keep that order.
                if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[1])) {
                    isVideoPermissionGranted = true
                } else {
                    requestForSinglePermission(multiplePermissionsState.permissions[1], VideoRationaleSetter(startMeetingViewModel))
                }
            }
            if (!multiplePermissionsState.revokedPermissions.contains(multiplePermissionsState.permissions[0])) {
                isAudioPermissionGranted = true
            } else {
                requestForSinglePermission(multiplePermissionsState.permissions[0], AudioRationaleSetter(startMeetingViewModel))
            }

            // Joins only when every permission needed by the call type is held. A call type other
            // than VIDEO or AUDIO never joins here.
            if (startMeetingViewModel.groupCallType == GroupCallType.VIDEO && isVideoPermissionGranted && isAudioPermissionGranted
                || startMeetingViewModel.groupCallType == GroupCallType.AUDIO && isAudioPermissionGranted
            ) {
                startMeetingViewModel.startJoinGroupCall(navController)
            }
        } else {
            startMeetingViewModel.startJoinGroupCall(navController)
        }
    }
}
