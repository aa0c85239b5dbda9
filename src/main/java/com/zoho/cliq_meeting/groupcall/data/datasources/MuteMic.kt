/*
 * Mutes the microphone by passing false to the mic status update.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

private suspend fun MeetingRepository.muteMic() {
    updateMicStatus(false)
}
