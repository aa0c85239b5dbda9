/*
 * Builds a TURN server from the offer SDP message's username, credential and server list, then
 * hands it to the media connection data source.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.webrtcconnection.TurnServer
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage

internal fun applyTurnServer(repository: MeetingRepository, message: HandleOfferSdpMessage) {
    val turnServer = TurnServer(message.turnUserName, message.turnCredential, message.turnServers)
    repository.mediaConnectionDataSource.setTurnServer(turnServer)
}
