/*
 * Passes the stream ids, offer SDP and WebRTC ICE candidates unchanged to the repository's video
 * downstream connection setup.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import org.webrtc.IceCandidate

suspend fun MeetingRepository.runVideoDownStream(videoStreamIds:ArrayList<String>,offerSdp:String,iceCandidates:ArrayList<IceCandidate>){
    startVideoDownStreamConnection(videoStreamIds,offerSdp,iceCandidates)
}
