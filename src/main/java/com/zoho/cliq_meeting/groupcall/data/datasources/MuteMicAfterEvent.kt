/*
 * Passes false to the repository's mic status update after an event.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun muteMicAfterEvent(repository: MeetingRepository) {
    repository.updateMicStatus(false)
}
