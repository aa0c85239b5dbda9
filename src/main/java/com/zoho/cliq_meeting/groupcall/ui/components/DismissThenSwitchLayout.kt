/*
 * Suspends until dismissal finishes, then calls the layout action on the caller's dispatcher.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.dismissThenSwitchLayout(
    dismiss: suspend CoroutineScope.() -> Unit,
    switchLayoutAction: () -> Unit
) {
    dismiss()
    switchLayoutAction()
}
