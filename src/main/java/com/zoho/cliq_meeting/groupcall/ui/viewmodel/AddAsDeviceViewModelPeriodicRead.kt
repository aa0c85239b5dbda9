package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope

/**
 * Reads the buffer when a periodic notification arrives.
 * Exceptions thrown while reading are logged and swallowed.
 *
 * @param scope The CoroutineScope used for logging.
 */
internal suspend fun AddAsDeviceViewModel.readBufferOnPeriodicNotification(scope: CoroutineScope) {
    // CancellationException is also an Exception, so a cancelled read is logged here instead of
    // propagating.
    try { readBuffer() } catch (e: Exception) {
        scope.meetingLogD("exception thrown while read buffer ${e.message}")
    }
}
