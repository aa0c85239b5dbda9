/*
 * Callbacks a call session model uses to report answer, session, ICE, media-track, screen-share
 * and reconnection events. It also carries requests such as starting frequent polling and
 * resetting call service timers.
 */
package com.zoho.cliq.avlibrary.callbacks

import org.json.JSONObject

interface CallSessionModelCallbacks {
    /**
     * isOfferPreviouslySet mirrors the flag of the same name in
     * AVCallAPICallbacks.answerCallSuccess.
     */
    fun answerCall(
        description: String?,
        trackId: JSONObject?,
        clientSupport: JSONObject?,
        isOfferPreviouslySet: Boolean
    )
    fun onCallStateUpdate()
    fun onReconnectStarted()
    fun onSessionCreated()
    fun onSessionConnected()
    fun onIceConnectionChecking(time: Long)
    fun factoryInitialized()
    fun onCalleeAnswered()
    fun onCloseOtherAnswered()
    /**
     * Returns Boolean?, so callers must handle null separately from false.
     */
    fun isCallScreenActive(): Boolean?
    fun openScreenShareView()
    fun removeScreenShareView()
    fun firstScreenShareFrameReceived()
    fun onTimeUpdate(time: Long)
    fun onCallAlreadyEnded()
    fun onVideoSwitchingInitiated()
    fun onVideoTrackAdded()
    fun onScreenShareTrackAdded()
    fun onCamSwitch(isFrontCam: Boolean, isCamEnabled: Boolean)
    fun onDeviceError()
    fun startFreqPolling(call_id: String)
    fun onOfferSdpSuccess(timeTaken: Long, call_id: String)
    fun onAnswerCallFailed(errorMsg: String?)
    fun onReconnectionTimeout()
    fun remoteStreamReceived(isRemoteStreamComing: Boolean)
    fun resetCallServiceTimers()
}
