/*
 * Callbacks a call service uses to update its UI about media, call state, screen share,
 * reconnection, signal strength and remote mic and cam changes. It also covers end-of-call
 * outcomes such as missed, declined, cancelled and forced UI removal. isCallScreenActive is the
 * only member that returns a value.
 */
package com.zoho.cliq.avlibrary.callbacks

interface CallServiceCallbacks {
    fun onMicrophoneUpdated()
    fun onCamUpdated()
    fun onUpdateCallState()
    /**
     * Defaults to false, so callers may leave the flag out. An overriding function cannot
     * redeclare the default value.
     */
    fun callEnded(isMigrated: Boolean = false)
    fun onCallStateUpdated()
    fun onCallStateUpdate()
    fun onDescriptionUpdated(descriptionText: String?)
    fun onCallReceivedOtherside()
    fun onCallAnsweredFromOtherSide()
    fun onCallAnsweredFromBroadcast()
    fun openScreenShareView()
    fun removeScreenShareView()
    fun firstScreenShareFrameReceived()
    fun onTimeUpdate(time: Long)
    fun onReconnectStarted()
    fun onConnected()
    fun onSpeakerUpdated()
    fun onVideoSwitchingInitiated()
    fun onCallHoldUpdated()
    fun updateAddUserUI()
    fun onVideoTrackAdded()
    fun onCamSwitch(isFrontCam: Boolean, isCamEnabled: Boolean)
    fun callMissed()
    fun onNetworkUpdated()
    /**
     * Takes the same parameters, in the same order, as TempCallbacks.removeUI.
     */
    fun callDeclined(
        isRemoveUI: Boolean,
        message: String,
        type: String,
        informUserName: String,
        informUserId: String,
        makerName: String,
        makerId: String
    )
    fun callCancelled()
    /**
     * Returns a non-null Boolean, unlike the nullable version in CallSessionModelCallbacks.
     */
    fun isCallScreenActive(): Boolean
    fun onReconnectionUpdated()
    fun callMigrating(isMigrating: Boolean)
    fun onScreenShareTrackAdded()
    fun onSignalStrengthUpdated()
    fun onRemoteCamUpdate(state: Boolean)
    fun onRemoteMicUpdate(state: Boolean)
    fun onCallunBind()
    fun forceRemoveUI()
}
