/*
 * Suspends until dismissal finishes, then calls the recording action on the caller's dispatcher.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.dismissThenStartStopRecording(
    dismiss: suspend CoroutineScope.() -> Unit,
    startStopRecordingAction: () -> Unit
) {
    dismiss()
    startStopRecordingAction()
}
