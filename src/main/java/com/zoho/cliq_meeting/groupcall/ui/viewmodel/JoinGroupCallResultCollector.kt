/*
 * Handles each join result from the collected flow. SUCCESS sets the view type to CONNECTED and
 * navigates to the active speaker route. A failure is sorted by reading its message as JSON: the
 * code conference_access_restricted leads to showRestrictedAccess, and other failures go to
 * handleJoinFailure. Failure UI work is launched on Main in scope, and the failure is logged.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.navigation.NavController
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Collects the join result in [StartMeetingViewModel.startJoinGroupCall].
 * Handles SUCCESS, restricted-access JSON, and generic failure.
 */
internal class JoinGroupCallResultCollector(
    private val viewModel: StartMeetingViewModel,
    private val scope: CoroutineScope,
    private val navController: NavController,
) : FlowCollector<AVResult<Unit>> {

    override suspend fun emit(result: AVResult<Unit>) {
        with(viewModel) {
            if (result.status == AVResult.Status.SUCCESS) {
                _updateViewType("CONNECTED")
                withContext(Dispatchers.Main) {
                    navController.navigate(GroupCallScreens.ActiveSpeakerScreen.route)
                }
            } else {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = result.message?.let { JSONObject(it) }
                } catch (e: JSONException) {
                    scope.launch(Dispatchers.Main) { handleJoinParseError(result) }
                }
                // opt returns null when the key is absent, so only a code equal to this exact
                // string shows the restricted screen. For example, a null message leaves
                // jsonObject null and goes to handleJoinFailure.
                if (jsonObject?.opt("code") == "conference_access_restricted") {
                    scope.launch(Dispatchers.Main) { showRestrictedAccess() }
                } else {
                    scope.launch(Dispatchers.Main) { handleJoinFailure(result) }
                }
                scope.meetingLogD("not able to make join api call " + result.data + " && " + result.message + " && " + result.status
                )
            }
        }
    }
}
