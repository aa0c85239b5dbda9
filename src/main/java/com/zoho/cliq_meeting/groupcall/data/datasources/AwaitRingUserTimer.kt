/*
 * Waits 35 seconds after a user is rung. If the ring timer job stored for that user is still
 * active, it clears that user's ring on the IO dispatcher.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun MeetingRepository.awaitRingUserTimer(user: User, callId: String) {
    delay(35000)
    ringUserTimerJobs[user.userId]?.let { job ->
        if (job.isActive)
            coroutineScope.launch(Dispatchers.IO) { clearRingUser(callId, user.userId) }
    }
}
