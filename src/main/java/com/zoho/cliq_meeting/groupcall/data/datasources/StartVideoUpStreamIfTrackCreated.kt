/*
 * Starts the video upstream only if a video track exists; otherwise nothing happens.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

private suspend fun MeetingRepository.startVideoUpStreamIfTrackCreated() {
    if (mediaConnectionDataSource.isVideoTrackCreated()) {
        startVideoUpStreamConnection()
    }
}
