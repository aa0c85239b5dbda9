/*
 * Runs CliqMeeting.initAudioManager as a suspend action that takes a coroutine scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.CliqMeeting
import kotlinx.coroutines.CoroutineScope

internal class InitAudioManagerAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CliqMeeting.initAudioManager()
    }
}
