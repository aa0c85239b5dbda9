/*
 * Computes answer SDP latency as the current time minus the message timestamp. It appends the
 * result to the in-memory stats list matching the connection data mode. The current time is the
 * meeting observer's server time when an observer is set, and the device clock otherwise. Any
 * other mode records nothing.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleAnswerSdpMessage

internal fun recordAnswerSdpLatency(
    handleAnswerSdpMessage: HandleAnswerSdpMessage,
    repository: MeetingRepository
) {
    // Records how long the answer SDP took to arrive: 51 audio, 52 video, 54 data channel
    when (handleAnswerSdpMessage.connectionDataMode) {
        52 -> {
            ((CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()) - handleAnswerSdpMessage.messageTime).apply {
                // Only non-negative latencies are kept: a current time of 1000 and a message time
                // of 1200 give -200, which is discarded.
                if (this >= 0) repository.inMemoryDataSource.meetingWmsDataStats.videoAnswerSdp.add(
                    this
                )
            }
        }

        51 -> {
            ((CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()) - handleAnswerSdpMessage.messageTime).apply {
                if (this >= 0) repository.inMemoryDataSource.meetingWmsDataStats.audioAnswerSdp.add(
                    this
                )
            }
        }

        54 -> {
            // The same non-negative rule applies here, but the time source is read again to
            // produce the value that is added.
            if ((CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()) - handleAnswerSdpMessage.messageTime >= 0) {
                repository.inMemoryDataSource.meetingWmsDataStats.dataChannelAnswerSdp.add(
                    (CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()) - handleAnswerSdpMessage.messageTime
                )
            }
        }

        else -> {}
    }
}
