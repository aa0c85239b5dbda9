/*
 * Starts the video upstream connection only after a video track has been created.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal suspend fun startVideoUpStreamIfCreated(repository: MeetingRepository) {
    if (repository.mediaConnectionDataSource.isVideoTrackCreated()) {
        repository.startVideoUpStreamConnection()
    }
}
