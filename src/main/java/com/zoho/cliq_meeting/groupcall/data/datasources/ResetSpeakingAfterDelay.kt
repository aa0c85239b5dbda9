/*
 * Waits 3000 ms, then clears the speaker's speaking state for the call, skipping the reset if the
 * receiver scope is no longer active.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.resetSpeakingAfterDelay(
    speakerId: String,
    repository: MeetingRepository,
    callId: String,
) {
    delay(3000)
    if (isActive) {
        repository.localDataSource.resetSpeaking(
            callId, speakerId
        )
    }
}
