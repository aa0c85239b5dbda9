/*
 * Sets the camera status to off through the repository; the class instead stores a given camera
 * status for the current user under the current call id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue


suspend fun MeetingRepository.updateCameraStatusBlock() {
    updateCameraStatus(false)
}

class UpdateCameraStatusBlock(private val repository: MeetingRepository, private val status: Boolean) {
    suspend fun invoke() {
        // Nothing is stored when no call id is available.
        repository.getCallIdValue()?.let { repository.localDataSource.updateCameraStatus(it, repository.userID, status) }
    }
}
