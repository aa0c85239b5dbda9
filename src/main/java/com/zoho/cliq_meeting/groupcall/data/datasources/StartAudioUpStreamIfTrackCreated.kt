/*
 * Starts the audio upstream connection only when an audio track exists.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

private fun MeetingRepository.startAudioUpStreamIfTrackCreated() {
    if (mediaConnectionDataSource.isAudioTrackCreated()) {
        startAudioUpStreamConnection()
    }
}
