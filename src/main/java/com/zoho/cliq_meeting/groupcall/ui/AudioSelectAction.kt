/*
 * Adapts a click callback that needs a coroutine context into a no-argument action, passing it the
 * context of the scope given at construction.
 */
package com.zoho.cliq_meeting.groupcall.ui

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class AudioSelectAction(
    private val audioSelectClickAction: (CoroutineContext) -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        audioSelectClickAction(scope.coroutineContext)
    }

}
