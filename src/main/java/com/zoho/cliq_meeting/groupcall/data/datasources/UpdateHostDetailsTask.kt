package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Refreshes host details through the repository's host-details update.
 */
internal suspend fun MeetingRepository.updateHostDetailsTask() {
    updateHostDetails()
}
