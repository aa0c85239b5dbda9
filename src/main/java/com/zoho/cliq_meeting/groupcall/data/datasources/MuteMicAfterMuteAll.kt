/*
 * Passes false to the repository's mic status update after mute-all.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun muteMicAfterMuteAll(repository: MeetingRepository) {
    repository.updateMicStatus(false)
}
