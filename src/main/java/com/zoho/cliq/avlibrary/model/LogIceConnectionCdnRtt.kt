package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.webrtc.PeerConnection

// Logs the CDN polling round-trip time together with the new ICE connection state.
suspend fun AVPeerConnectionModel.logIceConnectionCdnRtt(connectionChange: PeerConnection.IceConnectionState) {
                    // The log waits until this CDN fetch returns, and its result is what gets
                    // logged as CDNPollingRtt.
                    val cdnParallelCount = AvApiUtils.getCdnDownloadFile(sessionModelobject.getCurrentUserId())
                    CallLogs.d(sessionModelobject.getCurrentUserId(),"PCM_onIceConnectionChange_" + connectionChange + "  CDNPollingRtt : " + cdnParallelCount )
                }
