/*
 * Builds a TURN server entry from a conference start message's user name, credential and server
 * list, and sets it on the media connection data source.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.webrtcconnection.TurnServer
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleConferenceStartMessage

internal class TurnServerSetter constructor(
  private val repository: MeetingRepository,
  private val handleConferenceStartMessage: HandleConferenceStartMessage
) {
  suspend fun run() {
    repository.mediaConnectionDataSource.setTurnServer(
      TurnServer(
        handleConferenceStartMessage.turnUserName,
        handleConferenceStartMessage.turnCredential,
        handleConferenceStartMessage.turnServers
      )
    )
  }
}
