/*
 * Hands the audio stream ids, the offer SDP from a handled offer message and the collected ICE
 * candidates to the repository, which opens the audio downstream connection.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import org.webrtc.IceCandidate

internal class AudioDownStreamStarter constructor(
  private val repository: MeetingRepository,
  private val audioStreamIds: ArrayList<String>,
  private val handOfferSdpMessage: HandleOfferSdpMessage,
  private val iceCandidates: ArrayList<IceCandidate>
) {
  suspend fun run() {
    repository.startAudioDownStreamConnection(audioStreamIds, handOfferSdpMessage.offerSdp, iceCandidates)
  }
}
