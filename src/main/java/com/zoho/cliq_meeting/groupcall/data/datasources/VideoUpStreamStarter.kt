/*
 * Starts the video upstream connection only when the media data source reports that a video track
 * exists.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal class VideoUpStreamStarter constructor(private val repository: MeetingRepository) {
  suspend fun run() {
    if (repository.mediaConnectionDataSource.isVideoTrackCreated()) {
    repository.startVideoUpStreamConnection()
    }
  }
}
