package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the buffer when a periodic notification arrives.
 * Exceptions thrown while reading are logged and swallowed.
 *
 * @param scope The CoroutineScope used for logging.
 */
internal suspend fun AddAsDeviceViewModel.readBufferOnPeriodicNotification(scope: CoroutineScope) {
    // CancellationException is also an Exception, so it is rethrown before the general catch to
    // keep propagating.
    try { readBuffer() } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        scope.meetingLogD("exception thrown while read buffer ${e.message}")
    }
}
