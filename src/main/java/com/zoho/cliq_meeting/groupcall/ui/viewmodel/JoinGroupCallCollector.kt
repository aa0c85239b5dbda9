/*
 * Turns each start-meeting result from the collected flow into UI action. SUCCESS sets the view
 * model's view type to CONNECTED and then navigates to the active speaker route. Any other status
 * shows a short toast built from the message and logs the result.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import androidx.navigation.NavController
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.ui.navigation.GroupCallScreens
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the start meeting result in [StartMeetingViewModel.startJoinGroupCall].
 * Navigates to the active speaker screen on SUCCESS, shows a toast otherwise.
 */
internal class JoinGroupCallCollector(
    private val scope: CoroutineScope,
    private val viewModel: StartMeetingViewModel,
    private val navController: NavController,
) : FlowCollector<AVResult<Unit>> {

    override suspend fun emit(result: AVResult<Unit>) {
        scope.meetingLogD("_startMeetingUseCase $result")
        with(viewModel) {
            if (result.status == AVResult.Status.SUCCESS) {
                _updateViewType("CONNECTED")
                // Navigation runs on the main thread, and emit suspends until it returns, so the
                // next value is taken only after navigating.
                withContext(Dispatchers.Main) {
                    navController.navigate(GroupCallScreens.ActiveSpeakerScreen.route)
                }
            } else {
                // The toast runs in its own coroutine on Main, so emit returns without waiting. A
                // null message skips getAPIToastMsg and hands null to showToast.
                scope.launch(Dispatchers.Main) {
                    CliqMeeting.showToast(result.message?.let { getAPIToastMsg(it) }, Toast.LENGTH_SHORT)
                }
                scope.meetingLogD("not able to make api call " + result.data + " && " + result.message + " && " + result.status
                )
            }
        }
    }
}
