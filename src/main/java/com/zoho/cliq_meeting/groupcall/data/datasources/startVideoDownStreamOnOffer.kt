/*
 * Logs the offer SDP from an incoming offer message. It then passes that SDP, with the given video
 * stream ids and ICE candidates, to the repository to start the video downstream connection.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import org.webrtc.IceCandidate

internal suspend fun CoroutineScope.startVideoDownStreamOnOffer(
    repository: MeetingRepository,
    handOfferSdpMessage: HandleOfferSdpMessage,
    videoStreamIds: ArrayList<String>,
    iceCandidates: ArrayList<IceCandidate>
) {
    this.meetingLogD("handOfferSdpMessage.offerSdp ${handOfferSdpMessage.offerSdp}")
    repository.startVideoDownStreamConnection(
        videoStreamIds = videoStreamIds,
        offerSdp = handOfferSdpMessage.offerSdp,
        iceCandidates = iceCandidates
    )
}
