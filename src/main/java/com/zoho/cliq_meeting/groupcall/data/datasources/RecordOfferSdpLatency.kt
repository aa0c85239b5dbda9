/*
 * Records offer SDP latency in a separate list for each connection type, using server time or the
 * device clock as the current time.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.serverTime
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage

internal fun recordOfferSdpLatency(message: HandleOfferSdpMessage, repository: MeetingRepository) {
    // Connection types other than screen, audio and video record nothing.
    when (message.connectionType) {
        "screen" -> {
            // Falls back to the device clock when there is no observer or its server time is null.
            val serverTime = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis())
            val timeTaken = serverTime - message.messageTime
            // A message time later than now, such as 1200 against 1000, gives -200 and is skipped,
            // so no list ever gets a negative sample.
            if (timeTaken >= 0) {
                repository.inMemoryDataSource.meetingWmsDataStats.screenOfferSdp.add(timeTaken)
            }

        }
        "audio" -> {
            val serverTime = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis())
            val timeTaken = serverTime - message.messageTime
            if (timeTaken >= 0) {
                repository.inMemoryDataSource.meetingWmsDataStats.audioOfferSdp.add(timeTaken)
            }

        }
        "video" -> {
            val serverTime = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis())
            val timeTaken = serverTime - message.messageTime
            if (timeTaken >= 0) {
                repository.inMemoryDataSource.meetingWmsDataStats.videoOfferSdp.add(timeTaken)
            }

        }
    }
}
