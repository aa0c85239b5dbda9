/*
 * Starts the audio upstream connection only when the media data source reports that an audio track
 * exists.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal class AudioUpStreamStarter constructor(private val repository: MeetingRepository) {
  suspend fun run() {
    if (repository.mediaConnectionDataSource.isAudioTrackCreated()) {
      repository.startAudioUpStreamConnection()
    }
  }
}
