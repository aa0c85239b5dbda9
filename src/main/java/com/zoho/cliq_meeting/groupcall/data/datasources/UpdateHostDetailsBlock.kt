/*
 * Refreshes host details by delegating to the repository's updateHostDetails.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

suspend fun MeetingRepository.updateHostDetailsBlock() {
    updateHostDetails()
}
