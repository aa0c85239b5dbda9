/*
 * Lets a ScreenShareViewFragment query and drive call state from its host: mic and camera flags,
 * audio routing and Bluetooth, call type and direction, dialog actions and ending the call.
 * setCallBack receives the fragment itself, and the three renderer setters pass ZCVideoTextureView
 * instances for the shared screen, the local user and the remote user.
 */
package com.zoho.cliq.avlibrary.ui

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants

interface ScreenShareViewCallbacks {
    fun setCallBack(screenShareViewFragment: ScreenShareViewFragment)
    fun localMicMuted(): Boolean
    fun remoteMicMuted(): Boolean?
    fun updateMic(muted : Boolean)
    fun bluetoothEnabled(): Boolean
    fun audioState(): AVCallV2Constants.AudioState
    fun switchAudio(audioState: AVCallV2Constants.AudioState)
    fun callType(): String
    fun isIncoming(): Boolean
    fun screenShareSwitchCamera()
    fun isRemoteCamMuted(): Boolean
    fun cansupportLocalVideo(): Boolean
    fun onClickBackIcon()
    fun muteOrEnableCamOnClick()
    fun endCall()
    fun cansupportRemVideo(): Boolean
    fun shareVideoFromDialog()
    fun cancelVideoFromDialog()
    fun setScreenShareRenderer(screenShareView: ZCVideoTextureView)
    fun setLocalUserRenderer(screenShareView : ZCVideoTextureView)
    fun setRemoteUserRenderer(screenShareView : ZCVideoTextureView)
    fun removeScreenShareCallBack()
}
