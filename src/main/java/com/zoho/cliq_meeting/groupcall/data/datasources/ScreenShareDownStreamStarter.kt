/*
 * Starts the screen share downstream connection for the message's host id, using its offer SDP and
 * the given ICE candidates.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import org.webrtc.IceCandidate

internal class ScreenShareDownStreamStarter(
  private val handOfferSdpMessage: HandleOfferSdpMessage?,
  private val repository: MeetingRepository,
  private val iceCandidates: ArrayList<IceCandidate>) {
  suspend fun run() {
    // A null message, host or host id skips the call without any error.
    handOfferSdpMessage?.host?.id?.let { id ->
      repository.startScreenShareDownStreamConnection(
        id,
        handOfferSdpMessage.offerSdp,
        iceCandidates
      )
    }
  }
}
