/*
 * Events a peer connection model reports: connection, video and screen-share tracks, call state,
 * reconnect start and timeout, and an incoming remote stream.
 */
package com.zoho.cliq.avlibrary.callbacks

interface AVPeerConnectionModelCallbacks {
    fun onPeerConnectionConnected()
    fun onVideoTrackAdded()
    fun onScreenShareTrackAdded()
    fun onCallStateUpdate()
    fun onReconnectStarted()
    fun onReconnectionTimout()
    fun onRemoteStreamComing()
}
