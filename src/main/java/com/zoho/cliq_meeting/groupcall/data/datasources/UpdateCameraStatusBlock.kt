package com.zoho.cliq_meeting.groupcall.data.datasources

/**
 * Always passes false, so this block only ever turns the camera status off.
 */
suspend fun MeetingRepository.updateCameraStatusBlock() {
    updateCameraStatus(false)
}
