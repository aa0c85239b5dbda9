/*
 * Starts one IO coroutine per user to run the ring timer. Each job is recorded by user ID, so the
 * timer can check whether it still applies.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MeetingRepository.startRingUserTimers(
    users: List<User>,
    callId: String
) {
    users.forEach { user ->
        coroutineScope.launch(Dispatchers.IO) {
            awaitRingUserTimer(user, callId)
        }.also { job ->
            ringUserTimerJobs[user.userId] = job
        }
    }
}
