/*
 * Takes a newly created local SDP, applies it to the peer connection through the given observer,
 * and delivers it to the other side by a route chosen from its type and the call state. Offers go
 * through the send-offer API with the selected TURN server type. Answers go through the session
 * callbacks' answerCall for the first answer of a call that is not renegotiating or transferring,
 * and through the send-answer API otherwise. Before either, the websocket state is logged, and a
 * WS_DISCONNECT event is punched when it is down.
 */
package com.zoho.cliq.avlibrary.model

import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject
import org.webrtc.SessionDescription

// Applies a locally created offer or answer and sends it to the other side.
suspend fun AVPeerConnectionModel.handleLocalSdpCreated(SDP: SessionDescription?, sdpObserver: AVPeerConnectionModel.MySdpObserver) {
                // The websocket checked belongs to receiverid for incoming calls and to makerId
                // otherwise.
                CallLogs.d(sessionModelobject.getCurrentUserId(),"MySdpObserver isWebSocketConnected - "+
                    CallServiceV2.isWebSocketConnected(if(sessionModelobject.isIncoming) sessionModelobject.receiverid else sessionModelobject.makerId)
                )
                if(!CallServiceV2.isWebSocketConnected(if(sessionModelobject.isIncoming) sessionModelobject.receiverid else sessionModelobject.makerId)) {
                    // The disconnect is only reported; the SDP is still applied and sent below.
                    AvApiUtils.punchCallConnectionEvent(sessionModelobject.getCurrentUserId(), callId, "WS_DISCONNECT", JSONObject())
                }
                // A null SDP matches neither branch, so nothing is stored, set or sent.
                if (SDP?.type === SessionDescription.Type.OFFER) {
                    CallLogs.d(sessionModelobject.getCurrentUserId(),"nCreateSuccess OFFER")
                    localDescription = SDP.description
                    if (null != peerConnection) {
                        if (null != peerConnection) {
                            // setLocalDescription completes asynchronously and reports to
                            // sdpObserver; the offer is sent right after, without waiting for that
                            // result.
                            peerConnection!!.setLocalDescription(sdpObserver, SDP)
                        }
                    }
                    // turnServerIndex must be a valid index into turnServerList; with an empty
                    // list the offer is not sent at all, only logged.
                    if (turnServerList.isNotEmpty()) {
                        AvApiUtils.callAVSendOfferSDP(
                            sessionModelobject.getCurrentUserId(),
                            callId,
                            SDP.description,
                            sessionModelobject.getTrackIdDetails(),
                            turnServerList[turnServerIndex].turnServerType,
                            getClientSupport(SDP.type), this,getReconnectionId(), isrenegotiate)
                    } else {
                       CallLogs.d(sessionModelobject.getCurrentUserId(),"turn list is empty")
                    }
                }
                else if (SDP?.type === SessionDescription.Type.ANSWER) {
                    CallLogs.d(sessionModelobject.getCurrentUserId(),"nCreateSuccess ANSWER")
                    localDescription = SDP.description
                    if (null != peerConnection) {
                        if (null != peerConnection) {
                            peerConnection!!.setLocalDescription(sdpObserver, SDP)
                        }
                    }
                    // During renegotiation the answer always goes through the API, with null
                    // passed where the other calls pass getClientSupport.
                    if (isrenegotiate) {
                        AvApiUtils.callAVSendAnswerSDP(
                            sessionModelobject.getCurrentUserId(),
                            callId,
                            SDP.description,
                            sessionModelobject.getTrackIdDetails(),
                            null, this,getReconnectionId(), isrenegotiate)
                    } else {
                        // Setting iscallanswersend below makes any later answer take the API
                        // branch instead of the answerCall callback; a transferring call also uses
                        // the API.
                        if (!sessionModelobject.iscallanswersend && CallServiceV2.getCallState() !== CallServiceV2.CallState.CALL_TRANSFERRING) {
                            sessionModelobject.sessionmodelcallbacks?.answerCall(SDP.description,sessionModelobject.getTrackIdDetails(),getClientSupport(SDP.type),true)
                            sessionModelobject.iscallanswersend = true
                            // Candidates gathered before the answer went out are flushed only now,
                            // so they follow the answer.
                            sendPendingCandidates()
                        } else {
                            AvApiUtils.callAVSendAnswerSDP(
                                sessionModelobject.getCurrentUserId(),
                                callId,
                                SDP.description,
                                sessionModelobject.getTrackIdDetails(),
                                getClientSupport(SDP.type), this,getReconnectionId(), isrenegotiate)
                            sendPendingCandidates()
                        }
                    }
                }
            }
