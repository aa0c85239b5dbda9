/*
 * Reacts to each result of the start or join call flow. A SUCCESS result sets the view type to
 * CONNECTED, then navigates to the active speaker screen on the main thread. Any other status
 * launches a main-thread toast with the mapped error message and logs the result's data, message
 * and status.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import androidx.navigation.NavController
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StartJoinGroupCallCollector(
    private val scope: CoroutineScope,
    private val viewModel: StartMeetingViewModel,
    private val navController: NavController
) : FlowCollector<AVResult<Unit>> {

    override suspend fun emit(avResult: AVResult<Unit>) {
        scope.meetingLogD("_startMeetingUseCase " + avResult)
        if (avResult.status == AVResult.Status.SUCCESS) {
            // The view type is updated on the caller's dispatcher before navigation.
            viewModel._updateViewType.invoke("CONNECTED")
            // withContext makes emit wait for navigation, so the next result is handled only
            // afterwards.
            withContext(Dispatchers.Main) {
                navigateToActiveSpeakerScreen(navController)
            }
        } else {
            // The toast runs as a separate coroutine, so emit returns without waiting for it.
            scope.launch(Dispatchers.Main) {
                val msg = avResult.message?.let {
                    getAPIToastMsg(it)
                }
                CliqMeeting.showToast(msg, Toast.LENGTH_LONG)
            }
            scope.meetingLogD("not able to make api call " + avResult.data.toString() + " && " + avResult.message + " && " + avResult.status
            )
        }
    }
}
