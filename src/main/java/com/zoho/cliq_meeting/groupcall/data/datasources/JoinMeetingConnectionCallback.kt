package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.websocket.WMSConnectionCallback
import com.zoho.cliq_meeting.CliqMeeting
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

// region Connection Callback

/**
 * Listens for the WMS connection while a meeting join is waiting for it.
 *
 * The first of [onConnect], [onReconnect] or [onNetworkUp] that fires while
 * [CliqMeeting.startMeetingWaitForWMSConnection] is `true` sets it to `false`
 * and launches the matching handler on [CliqMeeting.coroutineScope]:
 *
 * - [onConnect] -> [joinMeetingOnConnect]
 * - [onReconnect] -> [joinMeetingOnReconnect]
 * - [onNetworkUp] -> [joinMeetingOnNetworkUp]
 */
internal class JoinMeetingConnectionCallback(
    private val context: CoroutineContext,
    private val repository: MeetingRepository,
    private val isAudioMuted: Boolean,
    private val isVideoMuted: Boolean,
    private val callbackFlow: ProducerScope<AVResult<Unit>>
) : WMSConnectionCallback {

    override fun onBeforeConnect() {
    }

    override fun onConnect() {
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            // Cleared before launching so a later connect, reconnect or network-up callback in the
            // same wait cannot start a second join handler.
            CliqMeeting.startMeetingWaitForWMSConnection = false
            (CliqMeeting).coroutineScope.launch(context) {
                // Runs on the meeting-wide scope with the given context, and reports the join
                // result through callbackFlow.
                repository.joinMeetingOnConnect(
                    isAudioMuted = isAudioMuted,
                    isVideoMuted = isVideoMuted,
                    scope = callbackFlow
                )
            }
        }
    }

    /**
     * Leaves the wait flag set, so the join still proceeds on a later connect, reconnect or
     * network-up.
     */
    override fun onDisConnect() {
    }

    override fun onNetworkUp() {
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            CliqMeeting.startMeetingWaitForWMSConnection = false
            (CliqMeeting).coroutineScope.launch(context) {
                repository.joinMeetingOnNetworkUp(
                    isAudioMuted = isAudioMuted,
                    isVideoMuted = isVideoMuted,
                    scope = callbackFlow
                )
            }
        }
    }

    override fun onOpen() {

    }

    override fun onReconnect() {
        if (CliqMeeting.startMeetingWaitForWMSConnection) {
            CliqMeeting.startMeetingWaitForWMSConnection = false
            (CliqMeeting).coroutineScope.launch(context) {
                repository.joinMeetingOnReconnect(
                    isAudioMuted = isAudioMuted,
                    isVideoMuted = isVideoMuted,
                    scope = callbackFlow
                )
            }
        }
    }
}

// endregion
