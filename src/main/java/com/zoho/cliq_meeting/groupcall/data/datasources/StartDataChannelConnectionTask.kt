package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Starts the data channel connection through the repository.
 */
internal suspend fun MeetingRepository.startDataChannelConnectionTask() {
    startDataChannelConnection()
}
