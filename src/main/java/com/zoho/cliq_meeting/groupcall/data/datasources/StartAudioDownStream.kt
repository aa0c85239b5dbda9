/*
 * Opens the audio downstream connection for the given stream ids, passing the offer SDP and ICE
 * candidates on unchanged.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import org.webrtc.IceCandidate

private suspend fun MeetingRepository.startAudioDownStream(audioStreamIds: ArrayList<String>,offerSdp:String,iceCandidates: ArrayList<IceCandidate>) {
   startAudioDownStreamConnection(audioStreamIds, offerSdp =offerSdp, iceCandidates = iceCandidates)
}
