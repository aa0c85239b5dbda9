/*
 * Starts a pending meeting when the WMS connection becomes usable. Three callbacks (reconnect,
 * connect, network up) run the same steps, gated by the shared flag
 * CliqMeeting.startMeetingWaitForWMSConnection. The flag is cleared before work is launched in
 * CliqMeeting.coroutineScope. The meeting repository then resets the recording status, calls
 * startMeeting and moves the UI to the connected active-speaker view when a result succeeds.
 */
package com.zoho.cliq_meeting

import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WMSConnectionCallback
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogE

import kotlinx.coroutines.launch

/**
 * Starts an adhoc meeting that was waiting for the WMS connection
 * once the connection is (re)established or the network comes back up.
 */
class AdhocMeetingConnectionCallback : WMSConnectionCallback {
    override fun onReconnect() {
        // The flag is cleared synchronously before launching, so a later connect or network-up
        // event sees false and the meeting is not started a second time.
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            CliqMeeting.startMeetingWaitForWMSConnection = false
            CliqMeeting.coroutineScope.launch {
                // If the repository is null, nothing runs, but the flag has already been cleared,
                // so the pending start is dropped.
                CliqMeeting.meetingRepository?.apply {
                    updateRecordingStatus(false)
                    // Each emitted result is handled on its own: every SUCCESS sets the connected
                    // view, and every other status is logged.
                    startMeeting(false, false).collect {
                        if (it.status == AVResult.Status.SUCCESS) {
                            updateViewType("CONNECTED")
                            updateConnectedViewType(ConnectedViewType.ACTIVESPEAKER)
                        } else {
                            // The launch scope is the receiver for the logging extension, because
                            // `this` inside apply refers to the repository.
                            this@launch.meetingLogE("not able to make startMeeting api call ${it.data} && ${it.message} && ${it.status}")
                        }
                    }
                }
            }
        }
    }

    /**
     * This callback and the other empty ones take no part in starting the meeting.
     */
    override fun onBeforeConnect() {

    }

    /**
     * Follows the same steps as onReconnect and consumes the same flag.
     */
    override fun onConnect() {
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            CliqMeeting.startMeetingWaitForWMSConnection = false
            CliqMeeting.coroutineScope.launch {
                CliqMeeting.meetingRepository?.apply {
                    updateRecordingStatus(false)
                    startMeeting(false, false).collect {
                        if (it.status == AVResult.Status.SUCCESS) {
                            updateViewType("CONNECTED")
                            updateConnectedViewType(ConnectedViewType.ACTIVESPEAKER)
                        } else {
                            this@launch.meetingLogE("not able to make startMeeting api call ${it.data} && ${it.message} && ${it.status}")
                        }
                    }
                }
            }
        }
    }

    override fun onOpen() {

    }

    override fun onDisConnect() {

    }

    /**
     * A returning network also triggers the pending start, whichever of the three events comes
     * first.
     */
    override fun onNetworkUp() {
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            CliqMeeting.startMeetingWaitForWMSConnection = false
            CliqMeeting.coroutineScope.launch {
                CliqMeeting.meetingRepository?.apply {
                    updateRecordingStatus(false)
                    startMeeting(false, false).collect {
                        if (it.status == AVResult.Status.SUCCESS) {
                            updateViewType("CONNECTED")
                            updateConnectedViewType(ConnectedViewType.ACTIVESPEAKER)
                        } else {
                            this@launch.meetingLogE("not able to make startMeeting api call ${it.data} && ${it.message} && ${it.status}")
                        }
                    }
                }
            }
        }
    }
}
