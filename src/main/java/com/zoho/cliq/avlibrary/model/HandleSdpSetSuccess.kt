/*
 * Runs after a session description is set successfully, and sets up constraints before deciding
 * whether to answer. It first adds OfferToReceive entries to the observer's sdpConstraints. It
 * then either answers a remote renegotiation offer once, or, when a remote description exists,
 * marks it set, flushes pending candidates and creates the answer for an incoming connection. The
 * flags isReNegoRemoteSet, isremoteSdpset and isanswered carry this state between successive
 * calls.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.webrtc.MediaConstraints

// Runs after a session description was set: fills the SDP constraints and answers where needed.
suspend fun AVPeerConnectionModel.handleSdpSetSuccess(sdpObserver: AVPeerConnectionModel.MySdpObserver) {
                // Only audio is requested unless the call type is "video", remote video is enabled
                // in hand-off, or screen sharing is on; in those cases both audio and video are
                // requested.
                if(callType != "video" && !CallServiceV2.isRemoteVideoEnabledInHandOff() && ! CallServiceV2.isScreenShareEnabled() ){
                    sdpObserver.sdpConstraints.mandatory?.add(
                        MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
                    )
                }
                else {
                    sdpObserver.sdpConstraints.mandatory?.add(
                        MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true")
                    )
                    sdpObserver.sdpConstraints.mandatory?.add(
                        MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true")
                    )
                }
                CallLogs.d(sessionModelobject.getCurrentUserId(),"sdpObserver onSetSuccess")
                // A remote renegotiation offer was just set, so an answer is created right away
                // with the same constraints.
                if(isReNegoRemoteSet){
                    // the model's own observer receives the answer
                    if(null != peerConnection) {
                        peerConnection?.createAnswer(this.sdpObserver,sdpObserver.sdpConstraints)
                    }
                    // The flag is cleared so that the next successful set takes the normal path.
                    isReNegoRemoteSet = false
                }
                else {
                    if (!isrenegotiate || !isReNegoRemoteSet) {
                        // With no remote description yet, only the local description has been set;
                        // nothing is done beyond a log.
                        if (peerConnection?.remoteDescription != null) {
                            isremoteSdpset = true
                            // Pending candidates are moved first and then sent, so candidates that
                            // arrived before the remote SDP are not lost.
                            setPendingCandidates()
                            sendPendingCandidates()
                            // 0: incoming connection
                            if (connectionType == 0) {
                                // isanswered stops a second answer when a later set succeeds on an
                                // incoming connection.
                                if (isanswered) return
                                CallLogs.d(sessionModelobject.getCurrentUserId(),"sdpObserver onSetSuccess connectionType == INCOMING")
                                if(null != peerConnection) {
                                    peerConnection?.createAnswer(this.sdpObserver,sdpObserver.sdpConstraints)
                                }
                                isanswered = true
                            }
                        }
                        else {
                            CallLogs.d(sessionModelobject.getCurrentUserId(),"sdpObserver onSetSuccess remoteDescription == null")
                        }
                    }
                }
            }
