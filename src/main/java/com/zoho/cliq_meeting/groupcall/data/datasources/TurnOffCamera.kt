/*
 * Turns the camera off by passing false to the camera status update.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

private suspend fun MeetingRepository.turnOffCamera() {
    updateCameraStatus(false)
}
