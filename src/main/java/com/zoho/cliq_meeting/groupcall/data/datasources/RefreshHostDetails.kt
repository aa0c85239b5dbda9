/*
 * Repository extension that refreshes host details by delegating to updateHostDetails.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.refreshHostDetails() {
    updateHostDetails()
}
