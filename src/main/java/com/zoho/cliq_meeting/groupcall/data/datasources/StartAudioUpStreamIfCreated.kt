/*
 * Starts the audio upstream connection only after an audio track has been created.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal fun startAudioUpStreamIfCreated(repository: MeetingRepository) {
    if (repository.mediaConnectionDataSource.isAudioTrackCreated()) {
        repository.startAudioUpStreamConnection()
    }
}
