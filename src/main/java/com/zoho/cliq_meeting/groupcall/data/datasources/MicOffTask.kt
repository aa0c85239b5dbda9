/*
 * Switches the microphone off by calling the repository's mic-status update with false.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun MeetingRepository.micOffTask() {
    updateMicStatus(false)
}
