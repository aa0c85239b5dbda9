/*
 * Declares the UI hooks that call logic can invoke on a call screen: local, remote and combined
 * track setup, the screen-share lifecycle, status and duration text, ring animation, remote mic
 * and camera updates, and picture-in-picture mode.
 */
package com.zoho.cliq.avlibrary.ui

internal interface CallActivityCallBacks {
    fun onSetLocalUser()
    fun onSetRemoteUser()
    fun onSetBothTrack()
    fun onScreenShareTrackAdded()
    fun firstScreenShareFrameReceived()
    fun updateCallMigratingState(isMigrating: Boolean)
    fun getSignalStrengthView() : SignalStrengthView?
    fun onCallDurationUpdated(callDuration: String)
    fun updateCentreStatus(message: String)
    fun startVidBackgroundRingAnimation()
    fun stopVidBackgroudRingAnimation()
    fun updateRemoteMic(state: Boolean)
    fun updateScreenshareAudioDevice()
    fun isScreenShareActive(): Boolean?
    fun removeScreenShareView()
    fun setPipView(isPipView: Boolean)
    fun updateAddUserUI()
    fun openShareVideo()
    fun onRemoteCamUpdate()
}
