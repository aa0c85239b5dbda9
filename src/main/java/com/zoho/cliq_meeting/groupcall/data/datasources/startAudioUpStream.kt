/*
 * Starts the audio upstream by calling the repository's upstream connection setup.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal fun MeetingRepository.startAudioUpStream() {
    startAudioUpStreamConnection()
}
