package com.zoho.cliq_meeting.groupcall.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A functional class that represents the action performed when the user clicks on the
 * confirm button.
 */
internal class ConfirmButtonClickAction(
    private val confirmButtonClickAction: (CoroutineContext) -> Unit,
    private val scope: CoroutineScope
) : () -> Unit{

    /**
     * Executes the confirm button click action when this lambda function is invoked.
     */
    override fun invoke() {
        // Work the callee launches in this context becomes a child of the scope's Job and ends
        // when the scope is cancelled.
        confirmButtonClickAction(scope.coroutineContext)
    }
}
