/*
 * Sets the current user's mic status to off through the repository's updateMicStatus.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

suspend fun MeetingRepository.updateMicStatusBlock() {
    updateMicStatus(false)
}
