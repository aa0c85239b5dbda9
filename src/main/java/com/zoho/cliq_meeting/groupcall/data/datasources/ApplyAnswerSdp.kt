/*
 * Passes the answer SDP and remote ICE candidates from a received answer message to the
 * repository, keyed by the given connection mode.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleAnswerSdpMessage
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode

internal suspend fun applyAnswerSdp( repository: MeetingRepository,
                                     mode : MeetingConnectionMode,
                                     handleAnswerSdpMessage: HandleAnswerSdpMessage) {
    repository.setAnswerSDP(mode, handleAnswerSdpMessage.answerSdp, handleAnswerSdpMessage.remoteIceCandidates)
}
