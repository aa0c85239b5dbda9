package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Starts the outgoing video stream connection through the repository.
 */
internal suspend fun MeetingRepository.videoUpStreamTask() {
    startVideoUpStreamConnection()
}
