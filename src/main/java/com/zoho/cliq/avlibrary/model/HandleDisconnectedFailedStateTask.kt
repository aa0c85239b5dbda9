/*
 * A timer task that starts reconnecting the peer connection when it fires. It acts only if the
 * model is not disposed and the ICE state is FAILED or DISCONNECTED, or if the task was built for
 * an outgoing-timeout reconnect. If a video track was flagged as added, it only clears that flag
 * and replaces the track-reset timer. Otherwise it resets the negotiation flags, may switch the
 * TURN server, arms the reconnection timeout, and queues startReconnection.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.utils.AppExecutors
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.webrtc.PeerConnection
import java.util.Timer
import java.util.TimerTask

internal class HandleDisconnectedFailedStateTask(
    private val model: AVPeerConnectionModel,
    private val isOutGoingTimoutReconnect: Boolean,
    private val count: Int?,
) : TimerTask() {

    override fun run() {
        if (!model.isdisposed && (model.peerConnectionState == PeerConnection.IceConnectionState.FAILED || model.peerConnectionState
            == PeerConnection.IceConnectionState.DISCONNECTED || isOutGoingTimoutReconnect)
        ) {
            if (model.videoTrackAdded) {
                model.videoTrackAdded = false
                model.trackAddedResetTimer.cancel()
                model.trackAddedResetTimer.purge()
                // A cancelled Timer cannot schedule again, so later tasks need a fresh one.
                model.trackAddedResetTimer = Timer()
            } else {
                model.statsTimer?.cancel()
                model.disconnectedCount += 1
                model.isremoteSdpset = false
                model.isReNegoRemoteSet = false
                model.isrenegotiate = false
                CallLogs.d(model.sessionModelobject.getCurrentUserId(), "Entered reconnection process")
                // From the second disconnect on, with connectionType 1, the index rotates; for
                // example, index 2 with three servers wraps to 0.
                if (model.disconnectedCount > 1 && model.connectionType == 1) {
                    model.sessionModelobject.resetMainTurnIceServer()
                    model.turnServerIndex = (model.turnServerIndex + 1) % model.turnServerList.size
                }
                // An explicit count replaces any rotated index.
                if (count != null) {
                    model.turnServerIndex = count
                }
                // The flag stops repeated disconnects from restarting the 30-second timeout, so it
                // runs from the first attempt.
                if (!model.isReconnectTimeOutTimerRunning) {
                    model.isReconnectTimeOutTimerRunning = true
                    model.reconnectionTimoutTimer?.cancel()
                    model.reconnectionTimoutTimer?.purge()
                    model.reconnectionTimoutTimer = null
                    model.reconnectionTimoutTimer = Timer()
                    val reconnectTimeOutTask = ReconnectionTimeoutTask(model)
                    model.reconnectionTimoutTimer?.schedule(
                        reconnectTimeOutTask,
                        30000L
                    )
                }
                // Reconnection runs on the disk IO executor, not the timer thread. If there is no
                // executor instance, it is skipped.
                AppExecutors.instance?.diskIO()?.execute {
                    model.startReconnection(isOutGoingTimoutReconnect)
                }
            }
        }
    }
}
