/*
 * A timer task that fires when the reconnection window ends. If CallServiceV2 is not CONNECTED by
 * then, it reports CALL_RECONNECTION_FAILURE to the app and tells the model's peer-connection
 * callback about the timeout. If the call is already connected, it only logs.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks
import com.zoho.cliq.avlibrary.utils.CallLogs
import java.util.TimerTask

class ReconnectionTimeoutTask(val model: AVPeerConnectionModel) : TimerTask() {
    
    override fun run() {
        CallLogs.d(model.sessionModelobject.getCurrentUserId(), "ReconnectionTimeout")
        if (CallServiceV2.callState != CallServiceV2.CallState.CONNECTED) {
            // Incoming sessions report through the caller callbacks with receiverid as the peer.
            // Outgoing sessions use the receiver callbacks with makerId. The casts need callId and
            // that peer id to be non-null.
            if (model.sessionModelobject.isIncoming) AVVideoLibCallbacks.avCallerCallBacks(
                model.sessionModelobject.getCurrentUserId(),
                AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_FAILURE,
                model.sessionModelobject.callId as String, model.sessionModelobject.callType,
                model.sessionModelobject.receiverid as String
            ) else AVVideoLibCallbacks.avReceiverCallBacks(
                model.sessionModelobject.getCurrentUserId(),
                AVVideoLibCallbacks.AVCallBacks.CALL_RECONNECTION_FAILURE,
                model.sessionModelobject.callId as String, model.sessionModelobject.callType,
                model.sessionModelobject.makerId as String
            )
            // Reached only in the not-connected branch, and only after the app callback.
            model.peerconnctioncallback.onReconnectionTimout()
        }
    }
}
